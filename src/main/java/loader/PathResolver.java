package loader;

/**
 * Resolves where the engine's native library lies.
 */
public final class PathResolver {
}
