package dispatchers;

/**
 * The camera pipe job that a kind 17 OperationHandler completes with the camera manager.
 */
public final class CameraPipeJob extends jobs.CameraPipeJob {
}
