package messaging;

import android.util.Log;

import app.dispatch.OperationHandler;

import java.nio.ByteBuffer;

/**
 * Kind 1 decodes an incoming message with the owner channel's codec (tertiary), hands it to the
 * listener and sends the listener's answer back encoded; a failing listener answers null.
 */
public final class ResponseHandler {
    public final int kind;
    public final OperationHandler owner;
    public final MessageListener listener;

    public ResponseHandler(int kind, OperationHandler owner, MessageListener listener) {
        this.kind = kind;
        this.owner = owner;
        this.listener = listener;
    }

    public void onMessage(ByteBuffer message, ReplyHandler callback) {
        MessageCodec codec = (MessageCodec) owner.tertiary;
        try {
            listener.onMessage(codec.decodeMessage(message), answer -> {
                if (callback != null) {
                    callback.reply(codec.encodeMessage(answer));
                }
            });
        } catch (RuntimeException e) {
            Log.e("BasicMessageChannel#" + owner.secondary, "Failed to handle message", e);
            if (callback != null) {
                callback.reply(null);
            }
        }
    }
}
