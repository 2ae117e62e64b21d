/*
 * Runs on the main looper for a print job. Kind 14 writes into the flag array whether the
 * platform job is still running; kind 15 reports a failed wait to the job's channel.
 */
package app.dispatch;

import android.print.PrintJob;

import java.util.HashMap;
import java.util.Map;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final printing.PrintJob printJob;
    public final Object value;

    public IndexedRunnable(int kind, printing.PrintJob printJob, Object value) {
        this.kind = kind;
        this.printJob = printJob;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 14) {
            PrintJob job = printJob.activeJob;
            ((boolean[]) value)[0] = job != null && !job.isCompleted() && !job.isFailed() && !job.isCancelled();
            return;
        }
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("error", ((Exception) value).getMessage());
        printJob.send("onCompleted", arguments);
    }
}
