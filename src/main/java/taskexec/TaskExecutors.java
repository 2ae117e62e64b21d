/*
 * Process-wide singleton, created when the class initialises, whose delegate owns a fixed pool of
 * four threads named "io". Threads start as tasks arrive, and work beyond four waits in the pool's
 * unbounded queue.
 */
package taskexec;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide executors; delegate.ioExecutor runs blocking work on daemon background threads.
 */
public final class TaskExecutors {
    private static final TaskExecutors INSTANCE = new TaskExecutors();

    public final Defaults delegate = new Defaults();

    public static TaskExecutors getInstance() {
        return INSTANCE;
    }

    public static final class Defaults {
        public final ExecutorService ioExecutor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "io");
            // As daemon threads, pending work does not keep the JVM running at exit.
            thread.setDaemon(true);
            return thread;
        });
    }
}
