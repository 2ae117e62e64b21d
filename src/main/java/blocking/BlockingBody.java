/*
 * A Runnable that hands the owner's blocking work to whatever thread runs it.
 */
package blocking;

/**
 * Runs the owner's blocking work.
 */
public final class BlockingBody implements Runnable {
    public final BlockingOwner owner;
    public final Object parent;

    public BlockingBody(BlockingOwner owner, Object parent) {
        this.owner = owner;
        this.parent = parent;
    }

    @Override
    public void run() {
        // The calling thread waits here until block() returns, and any exception it throws reaches
        // that thread's caller.
        owner.block();
    }
}
