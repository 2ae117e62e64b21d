package cameracore;

/**
 * The cameras known to the app; a kind 1 OperationHandler holds it in primary.
 */
public final class CameraRepository {
}
