package fonts;

import flatbuffer.TableAccessor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The root table of an emoji metadata flatbuffer, whose first int points to it.
 */
public final class FlatBuffer extends TableAccessor {
    public FlatBuffer(ByteBuffer buffer) {
        super(buffer.order(ByteOrder.LITTLE_ENDIAN), buffer.position() + buffer.getInt(buffer.position()));
    }
}
