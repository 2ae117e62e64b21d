package concurrency;

import executors.SerialExecutor;

import java.util.concurrent.Executor;

/**
 * Runs the wrapped executor's tasks one at a time, for devices low on memory.
 */
public final class ExecutorWrapper extends SerialExecutor {
    public ExecutorWrapper(Executor executor) {
        super(executor, 1);
    }
}
