/*
 * Converts between Java objects and encoded ByteBuffer messages, in both directions.
 */
package messaging;

import java.nio.ByteBuffer;

public interface MessageCodec {
    ByteBuffer encodeMessage(Object message);

    Object decodeMessage(ByteBuffer message);
}
