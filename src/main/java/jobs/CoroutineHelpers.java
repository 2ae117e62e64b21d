package jobs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class CoroutineHelpers {
    private CoroutineHelpers() {
    }

    /**
     * Runs body on the current thread and returns when it has finished.
     */
    public static void runBlocking(Runnable body) {
        body.run();
    }

    /**
     * Starts body in scope; context and start are kept for the callers' form.
     */
    public static Future<?> launch(ExecutorService scope, Object context, Object start, Runnable body, int flags) {
        return scope.submit(body);
    }

    /**
     * Cancels all work of scope.
     */
    public static void cancel(ExecutorService scope) {
        scope.shutdownNow();
    }
}
