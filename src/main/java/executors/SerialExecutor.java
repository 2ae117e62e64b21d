/*
 * Keeps pending tasks in a queue and gives executor only one at a time. When a task finishes, its
 * wrapper schedules the next one, and running records whether a task is out.
 */
package executors;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs tasks on executor one at a time, in the order given.
 */
public class SerialExecutor implements Executor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private boolean running;

    public SerialExecutor(Executor executor, int unused) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(command);
        // Only an idle executor starts a new chain; while a task is out, that task's finally block
        // picks up the one just added.
        if (!running) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        Runnable next = tasks.poll();
        // An empty queue clears running, which lets the next execute() restart the chain.
        running = next != null;
        if (next != null) {
            executor.execute(() -> {
                try {
                    next.run();
                } finally {
                    // Running this in finally keeps the chain going when a task throws, so the
                    // queue is never left stalled.
                    scheduleNext();
                }
            });
        }
    }
}
