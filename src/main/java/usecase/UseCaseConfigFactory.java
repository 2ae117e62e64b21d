package usecase;

/**
 * Builds use case configurations; a kind 1 OperationHandler holds it in tertiary.
 */
public final class UseCaseConfigFactory {
}
