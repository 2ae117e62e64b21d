package flatbuffer;

import java.nio.ByteBuffer;

/**
 * A flatbuffer table at position in buffer: its first int points back to its vtable, whose first
 * short is the vtable size and whose later shorts give each field's offset in the table.
 */
public class TableAccessor {
    public ByteBuffer buffer;
    public int position;

    public TableAccessor(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** The field's offset from position, or 0 when the table lacks that field. */
    public int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** The index-th table of the vector of tables in the field at vtableOffset. */
    public TableAccessor tableAt(int vtableOffset, int index) {
        int field = position + offset(vtableOffset);
        int element = field + buffer.getInt(field) + 4 + index * 4;
        return new TableAccessor(buffer, element + buffer.getInt(element));
    }

    /** The index-th int of the vector in the field at vtableOffset. */
    public int intAt(int vtableOffset, int index) {
        int field = position + offset(vtableOffset);
        return buffer.getInt(field + buffer.getInt(field) + 4 + index * 4);
    }
}
