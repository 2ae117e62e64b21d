package events;

import android.os.Handler;

import app.dispatch.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * An event sink. One with a handler posts each error to its delegate on that handler's thread;
 * one without keeps the errors it receives, in order.
 */
public final class EventSinkRelay {
    public final Object delegate;
    public final Handler handler;
    public final List<Object[]> errors = new ArrayList<>();

    public EventSinkRelay(Object delegate, Handler handler) {
        this.delegate = delegate;
        this.handler = handler;
    }

    public void error(String code, String message, Object details) {
        if (handler != null) {
            handler.post(new DispatchRunnable(this, code, message, details, 5));
        } else {
            errors.add(new Object[]{code, message, details});
        }
    }
}
