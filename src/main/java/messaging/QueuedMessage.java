package messaging;

import java.nio.ByteBuffer;

/**
 * A message waiting on a task queue for its handler.
 */
public final class QueuedMessage {
    public final ResponseHandler handler;
    public final ByteBuffer message;
    public final ReplyHandler reply;

    public QueuedMessage(ResponseHandler handler, ByteBuffer message, ReplyHandler reply) {
        this.handler = handler;
        this.message = message;
        this.reply = reply;
    }

    public void deliver() {
        handler.onMessage(message, reply);
    }
}
