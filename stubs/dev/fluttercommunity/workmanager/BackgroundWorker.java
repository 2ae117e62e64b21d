/*
 * Stand-in for the workmanager plug-in's BackgroundWorker: the fields and the static result call
 * that this library's runnables use, with no WorkManager or Flutter engine behind them.
 */
package dev.fluttercommunity.workmanager;

import app.dispatch.OperationHandler;

import futures.CallbackFuture;

import pigeon.WorkmanagerApiClient;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class BackgroundWorker {
    /** The worker's input data: e.b.a is its value map. */
    public final Params e;
    public final WorkmanagerApiClient f;
    /** The running engine; null until one is started. */
    public Object i;
    public OperationHandler j;
    public final AtomicBoolean k = new AtomicBoolean(false);
    /** Completes with the worker's result. */
    public final CallbackFuture n = new CallbackFuture();
    public boolean stopped;

    public BackgroundWorker(Map<String, Object> input, WorkmanagerApiClient apiClient) {
        this.e = new Params(new InputData(input));
        this.f = apiClient;
    }

    public boolean b() {
        return stopped;
    }

    /** Finishes the worker with the given result. */
    public static void e(BackgroundWorker worker, Object result, int unused, int mask) {
        worker.n.delegate.complete(result);
    }

    public static final class Params {
        public final InputData b;

        Params(InputData b) {
            this.b = b;
        }
    }

    public static final class InputData {
        public final Map<String, Object> a;

        InputData(Map<String, Object> a) {
            this.a = a;
        }

        public String a(String key) {
            Object value = a.get(key);
            return value instanceof String ? (String) value : null;
        }
    }
}
