package jobs;

import java.util.concurrent.CompletableFuture;

/**
 * A job of the camera pipe: its future completes with the job's value or is cancelled.
 */
public class CameraPipeJob {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void complete(Object value) {
        future.complete(value);
    }

    public void cancel(Object cause) {
        future.cancel(false);
    }
}
