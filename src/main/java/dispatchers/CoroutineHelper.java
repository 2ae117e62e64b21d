package dispatchers;

import concurrency.ExecutorTask;

import java.util.concurrent.Executor;

public final class CoroutineHelper {
    private CoroutineHelper() {
    }

    /**
     * A dispatcher that hands its work to executor, so both share one queue.
     */
    public static Executor asDispatcher(Executor executor) {
        return new ExecutorTask(0, executor);
    }
}
