package sync;

import java.util.concurrent.atomic.AtomicBoolean;

import scopes.ScopedHolder;

/**
 * Starts its task once in the owner's scope while it has observers.
 */
public final class SyncClient {
    public final ScopedHolder owner;
    public final Object context;
    public final Runnable task;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public int observerCount;

    public SyncClient(ScopedHolder owner, Object context, Runnable task) {
        this.owner = owner;
        this.context = context;
        this.task = task;
    }
}
