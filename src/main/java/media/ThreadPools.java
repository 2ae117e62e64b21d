package media;

import java.util.concurrent.Executor;

/**
 * The executors camera work runs on.
 */
public final class ThreadPools {
    public final Executor backgroundExecutor;

    public ThreadPools(Executor backgroundExecutor) {
        this.backgroundExecutor = backgroundExecutor;
    }
}
