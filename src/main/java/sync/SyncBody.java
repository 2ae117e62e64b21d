/*
 * Runnable that runs its client's task directly on the calling thread.
 */
package sync;

/**
 * Runs the client's task.
 */
public final class SyncBody implements Runnable {
    public final SyncClient client;
    public final Object parent;

    public SyncBody(SyncClient client, Object parent) {
        this.client = client;
        this.parent = parent;
    }

    @Override
    public void run() {
        // The task runs synchronously here, and any exception from it propagates to the caller.
        client.task.run();
    }
}
