/*
 * Reads the font big-endian and walks the table directory, then the data maps of the matching
 * table. It returns a FlatBuffer that starts at the matching map's data, and throws IOException
 * when no such table and map exist.
 */
package compat;

import fonts.FlatBuffer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

/**
 * Finds the emoji metadata in a font file: the OpenType table directory names the 'meta' table,
 * whose data map 'Emji' holds the metadata flatbuffer.
 */
public final class MetadataReader {
    private static final int META = 0x6D657461;
    private static final int EMJI = 0x456D6A69;

    private MetadataReader() {
    }

    public static FlatBuffer read(MappedByteBuffer font) throws IOException {
        // Working on a duplicate leaves the caller's buffer untouched, since position() further
        // down moves the position and order() changes the byte order.
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        // The table count is the unsigned short at byte 4, and the mask keeps counts above 32767
        // positive.
        int tableCount = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < tableCount; i++) {
            // Records follow a 12-byte header and are 16 bytes each, so record 2 starts at 12 + 2
            // * 16 = 44. Each record has its tag first and the table's offset at +8.
            int record = 12 + i * 16;
            if (buffer.getInt(record) != META) {
                continue;
            }
            int meta = buffer.getInt(record + 8);
            int mapCount = buffer.getInt(meta + 12);
            for (int j = 0; j < mapCount; j++) {
                // Maps start 16 bytes into the table and are 12 bytes each: a tag first, then the
                // data's offset from the table start.
                int map = meta + 16 + j * 12;
                if (buffer.getInt(map) == EMJI) {
                    buffer.position(meta + buffer.getInt(map + 4));
                    // The slice begins at the map's data, so FlatBuffer reads its root offset from
                    // position 0 of the slice.
                    return new FlatBuffer(buffer.slice());
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
