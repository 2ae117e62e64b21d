package printing;

import java.util.HashMap;

/**
 * Kind 0 tells the job's channel that rasterizing ended, with the error message or null.
 */
public final class JobResultTask implements Runnable {
    private final PrintJob printJob;
    private final String message;
    private final int kind;

    public JobResultTask(PrintJob printJob, String message, int kind) {
        this.printJob = printJob;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("error", message);
        printJob.send("onPageRasterEnd", arguments);
    }
}
