package messaging;

import taskqueue.TaskQueueOptions;

import java.nio.ByteBuffer;

/**
 * Carries encoded messages between named channels; a reply comes back through the ReplyHandler.
 */
public interface MessageChannel {
    void send(String channel, ByteBuffer message, ReplyHandler reply);

    void setMessageHandler(String channel, ResponseHandler handler);

    void setMessageHandler(String channel, ResponseHandler handler, TaskQueueOptions options);
}
