package registry;

/**
 * The registry that a kind 11 OperationHandler starts with in tertiary.
 */
public final class Registry {
}
