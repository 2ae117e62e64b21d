/*
 * Executes a command either inline on the calling thread, for kinds 0 and 1, or, for any other
 * kind, on the io executor of the shared TaskExecutors instance.
 */
package app.dispatch;

import taskexec.TaskExecutors;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        // Kinds 0 and 1 behave identically and run the command before execute() returns.
        switch (kind) {
            case 0:
                command.run();
                return;
            case 1:
                command.run();
                return;
            default:
                TaskExecutors.getInstance().delegate.ioExecutor.execute(command);
                return;
        }
    }
}
