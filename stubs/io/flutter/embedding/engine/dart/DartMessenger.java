/*
 * Stand-in for the Flutter engine's binary messenger: with no engine, a message sent on a channel
 * goes straight to the handler registered for that channel on this side, and a channel with no
 * handler answers null. Handlers with task-queue options run on that queue's executor.
 */
package io.flutter.embedding.engine.dart;

import app.dispatch.SwitchRunnable;

import messaging.MessageChannel;
import messaging.QueuedMessage;
import messaging.ReplyHandler;
import messaging.ResponseHandler;

import taskqueue.TaskQueueOptions;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class DartMessenger implements MessageChannel {
    private final Map<String, ResponseHandler> handlers = new HashMap<>();
    private final Map<String, TaskQueueOptions> queues = new HashMap<>();

    @Override
    public synchronized void send(String channel, ByteBuffer message, ReplyHandler reply) {
        ResponseHandler handler = handlers.get(channel);
        if (handler == null) {
            if (reply != null) {
                reply.reply(null);
            }
            return;
        }
        TaskQueueOptions options = queues.get(channel);
        SwitchRunnable delivery = new SwitchRunnable(24, new QueuedMessage(handler, message, reply));
        if (options != null) {
            options.executor.execute(delivery);
        } else {
            delivery.run();
        }
    }

    @Override
    public void setMessageHandler(String channel, ResponseHandler handler) {
        setMessageHandler(channel, handler, null);
    }

    @Override
    public synchronized void setMessageHandler(String channel, ResponseHandler handler, TaskQueueOptions options) {
        if (handler == null) {
            handlers.remove(channel);
            queues.remove(channel);
            return;
        }
        handlers.put(channel, handler);
        if (options != null) {
            queues.put(channel, options);
        } else {
            queues.remove(channel);
        }
    }
}
