/*
 * Wraps either the main looper or the shared io pool in a new ExecutorTask, tagged 1 or 0; every
 * call builds a fresh wrapper.
 */
package util;

import android.os.Handler;
import android.os.Looper;

import concurrency.ExecutorTask;

import taskexec.TaskExecutors;

import java.util.concurrent.Executor;

public final class ExecutorProvider {
    private ExecutorProvider() {
    }

    public static Executor mainThreadExecutor() {
        return new ExecutorTask(1, new Handler(Looper.getMainLooper()));
    }

    public static ExecutorTask ioExecutor() {
        return new ExecutorTask(0, TaskExecutors.getInstance().delegate.ioExecutor);
    }
}
