package base;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import workruntime.FailureResult;

/**
 * Kind 2 finishes the background worker with the Dart task's answer, or with a FailureResult
 * when the answer is an error.
 */
public final class WorkerReplyHandler {
    public final int kind;
    public final Object owner;

    public WorkerReplyHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onReply(Object result) {
        BackgroundWorker worker = (BackgroundWorker) owner;
        BackgroundWorker.finish(worker, result instanceof Throwable ? new FailureResult() : result, 0, 4);
    }
}
