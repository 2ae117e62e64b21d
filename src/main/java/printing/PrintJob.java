package printing;

import android.content.Context;

import app.dispatch.OperationHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * One print or raster job; its results go to the Dart side on channel (a kind 6 OperationHandler).
 */
public final class PrintJob {
    public final Context context;
    public final OperationHandler channel;
    public final int index;
    /** The platform print job while it runs. */
    public android.print.PrintJob activeJob;

    public PrintJob(Context context, OperationHandler channel, int index) {
        this.context = context;
        this.channel = channel;
        this.index = index;
    }

    public void send(String method, Map<String, Object> arguments) {
        arguments.put("job", index);
        HashMap<String, Object> message = new HashMap<>();
        message.put("method", method);
        message.put("arguments", arguments);
        channel.sendResult(message, null);
    }
}
