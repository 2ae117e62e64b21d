package taskqueue;

import java.util.concurrent.Executor;

/**
 * Asks that a channel's messages be handled on this executor instead of the platform thread.
 */
public final class TaskQueueOptions {
    public final Executor executor;

    public TaskQueueOptions(Executor executor) {
        this.executor = executor;
    }
}
