/*
 * Commands go into a concurrent queue, so any thread may call execute(). Each call also sends
 * executor one SwitchRunnable kind 12 pass, which gives one pass for every command queued.
 */
package executors;

import app.dispatch.SwitchRunnable;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Queues tasks and drains them on executor one per pass (SwitchRunnable kind 12).
 */
public final class QueueDrainer implements Executor {
    public final Executor executor;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean running = new AtomicBoolean(false);

    public QueueDrainer(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        // The command is queued before its pass is scheduled, so a pass that starts at once finds
        // it.
        queue.add(command);
        executor.execute(new SwitchRunnable(12, this));
    }
}
