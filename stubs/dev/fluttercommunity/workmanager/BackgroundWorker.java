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
    /** The worker's input data: workerParams.inputData.values is its value map. */
    public final Params workerParams;
    public final WorkmanagerApiClient flutterApi;
    /** The running engine; null until one is started. */
    public Object engine;
    public OperationHandler pendingCallback;
    public final AtomicBoolean dartTaskSent = new AtomicBoolean(false);
    /** Completes with the worker's result. */
    public final CallbackFuture resultFuture = new CallbackFuture();
    public boolean stopped;

    public BackgroundWorker(Map<String, Object> input, WorkmanagerApiClient apiClient) {
        this.workerParams = new Params(new InputData(input));
        this.flutterApi = apiClient;
    }

    public boolean isStopped() {
        return stopped;
    }

    /** Finishes the worker with the given result. */
    public static void finish(BackgroundWorker worker, Object result, int unused, int mask) {
        worker.resultFuture.delegate.complete(result);
    }

    public static final class Params {
        public final InputData inputData;

        Params(InputData inputData) {
            this.inputData = inputData;
        }
    }

    public static final class InputData {
        public final Map<String, Object> values;

        InputData(Map<String, Object> values) {
            this.values = values;
        }

        public String getString(String key) {
            Object value = values.get(key);
            return value instanceof String ? (String) value : null;
        }
    }
}
