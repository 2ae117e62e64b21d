/*
 * Kind 2 turns a pigeon reply (a list: [value] on success, [code, message, details] on error,
 * null when nothing answered) into a value or an exception for a WorkerReplyHandler.
 */
package app.dispatch;

import base.WorkerReplyHandler;

import messaging.Reply;

import java.util.List;

public final class ChannelReply implements Reply {
    public final int kind;
    public final Object handler;
    public final String channelName;

    public ChannelReply(int kind, Object handler, String channelName) {
        this.kind = kind;
        this.handler = handler;
        this.channelName = channelName;
    }

    @Override
    public void reply(Object reply) {
        WorkerReplyHandler replyHandler = (WorkerReplyHandler) handler;
        if (!(reply instanceof List)) {
            replyHandler.onReply(new IllegalStateException("channel-error: Unable to establish connection on channel: '" + channelName + "'."));
            return;
        }
        List list = (List) reply;
        if (list.size() > 1) {
            replyHandler.onReply(new IllegalStateException(list.get(0) + ": " + list.get(1)));
        } else {
            replyHandler.onReply(list.isEmpty() ? null : list.get(0));
        }
    }
}
