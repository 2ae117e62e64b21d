package messaging;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A stream of events; consumers take them from queue in the order emitted.
 */
public final class EventStream {
    public final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();

    public void emit(Object event) {
        queue.offer(event);
    }
}
