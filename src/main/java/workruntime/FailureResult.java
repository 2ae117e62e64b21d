package workruntime;

/**
 * The outcome of a worker that failed.
 */
public final class FailureResult {
}
