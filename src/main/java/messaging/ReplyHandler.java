package messaging;

import app.dispatch.OperationHandler;

import java.nio.ByteBuffer;

/**
 * Kind 0 decodes an encoded reply with the owner channel's codec (tertiary) and passes it on.
 */
public final class ReplyHandler {
    public final int kind;
    public final OperationHandler owner;
    public final Reply reply;

    public ReplyHandler(int kind, OperationHandler owner, Reply reply) {
        this.kind = kind;
        this.owner = owner;
        this.reply = reply;
    }

    public void reply(ByteBuffer message) {
        reply.reply(((MessageCodec) owner.tertiary).decodeMessage(message));
    }
}
