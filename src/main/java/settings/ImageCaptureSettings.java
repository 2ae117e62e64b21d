package settings;

/**
 * Image capture settings that a kind 5 OperationHandler holds in tertiary.
 */
public final class ImageCaptureSettings {
}
