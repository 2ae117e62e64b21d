package usecase;

/**
 * Coordinates the cameras that use cases run on; a kind 1 OperationHandler holds it in secondary.
 */
public final class CameraCoordinator {
}
