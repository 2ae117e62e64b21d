package concurrency;

import android.os.Handler;

import app.dispatch.OperationHandler;

import java.util.concurrent.Executor;

/**
 * Kind 0 runs tasks on the Executor it was given, kind 1 posts them to the Handler it was given,
 * and kind 4 posts them to the main handler (primary) of the kind 10 OperationHandler given.
 */
public final class ExecutorTask implements Executor {
    public final int kind;
    public final Object owner;

    public ExecutorTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void execute(Runnable command) {
        switch (kind) {
            case 0:
                ((Executor) owner).execute(command);
                return;
            case 1:
                ((Handler) owner).post(command);
                return;
            default:
                ((Handler) ((OperationHandler) owner).primary).post(command);
        }
    }
}
