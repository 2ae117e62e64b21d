package app.dispatch;

/**
 * Works out the stream specs of the use cases; a kind 1 OperationHandler holds it in quaternary.
 */
public final class StreamSpecsCalculator {
}
