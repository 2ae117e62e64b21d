/*
 * Turns a tree of supported values into a direct ByteBuffer and back. writeValue and readValue
 * recurse through lists and maps, with each value prefixed by its type byte. encodeMessage buffers
 * everything in a byte stream before copying it out, and decodeMessage reads exactly one value.
 * writeValue and readValue are protected and non-final, so a subclass can override them.
 */
package messaging;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Encodes null, booleans, ints, longs, doubles, strings, byte arrays, lists and maps as one type
 * byte followed by the value in little-endian order; sizes take one byte below 254, else a marker
 * byte (254: two bytes follow, 255: four).
 */
public class ApiCodec implements MessageCodec {
    /**
     * These are the type bytes written before each value; readValue rejects any other byte. Codes
     * 5 and 9 to 11 are not used here.
     */
    private static final byte NULL = 0, TRUE = 1, FALSE = 2, INT = 3, LONG = 4, DOUBLE = 6, STRING = 7, BYTES = 8, LIST = 12, MAP = 13;

    @Override
    public ByteBuffer encodeMessage(Object message) {
        // A null message becomes a null buffer, not the single NULL type byte; decodeMessage maps
        // a null buffer back to null.
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeValue(out, message);
        byte[] bytes = out.toByteArray();
        // The buffer is sized exactly to the bytes. flip sets position 0 and the limit to the
        // length, so the reader sees the whole message.
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Buffers default to big-endian, but writeBytes emits the least significant byte first, so
        // the order must be fixed before reading.
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object value = readValue(message);
        // A valid message holds exactly one value, so leftover bytes mean a size or type was
        // wrong.
        if (message.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    /**
     * Writes the lowest count bytes of value, least significant first. For example, 0x1234 with
     * count 2 gives 0x34 then 0x12. write keeps only the low 8 bits of its int.
     */
    private static void writeBytes(ByteArrayOutputStream out, long value, int count) {
        for (int i = 0; i < count; i++) {
            out.write((int) (value >>> (8 * i)));
        }
    }

    /**
     * Worked cases: size 253 is one byte, 253. Size 254 becomes 254, 0xFE, 0x00. Size 300 becomes
     * 254, 0x2C, 0x01. Sizes above 65535 use marker 255 and four bytes.
     */
    private static void writeSize(ByteArrayOutputStream out, int size) {
        if (size < 254) {
            out.write(size);
        } else if (size <= 0xFFFF) {
            out.write(254);
            writeBytes(out, size, 2);
        } else {
            out.write(255);
            writeBytes(out, size, 4);
        }
    }

    protected void writeValue(ByteArrayOutputStream out, Object value) {
        if (value == null) {
            out.write(NULL);
        } else if (value instanceof Boolean) {
            out.write((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            out.write(INT);
            writeBytes(out, ((Number) value).intValue(), 4);
        } else if (value instanceof Long) {
            out.write(LONG);
            writeBytes(out, (Long) value, 8);
        } else if (value instanceof Double || value instanceof Float) {
            out.write(DOUBLE);
            writeBytes(out, Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof String || value instanceof byte[]) {
            // Strings are sent as UTF-8, and the size counts bytes, not characters; for example,
            // "é" takes 2.
            byte[] bytes = value instanceof String ? ((String) value).getBytes(StandardCharsets.UTF_8) : (byte[]) value;
            out.write(value instanceof String ? STRING : BYTES);
            writeSize(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof List) {
            out.write(LIST);
            writeSize(out, ((List) value).size());
            for (Object item : (List) value) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            out.write(MAP);
            writeSize(out, ((Map) value).size());
            // Each entry is written key first, then value, in the map's iteration order.
            for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            // Any other type, such as a Set or a custom object, fails the whole encode.
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    private static int readSize(ByteBuffer buffer) {
        int size = buffer.get() & 0xFF;
        // Mirrors writeSize. getChar reads 2 bytes as an unsigned 0 to 65535, and getInt reads 4,
        // both little-endian once decodeMessage has set the order.
        return size < 254 ? size : size == 254 ? buffer.getChar() : buffer.getInt();
    }

    protected Object readValue(ByteBuffer buffer) {
        // A message cut short mid-value fails in the buffer reads with BufferUnderflowException;
        // only a missing type byte fails here.
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        byte type = buffer.get();
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return true;
            case FALSE:
                return false;
            case INT:
                return buffer.getInt();
            case LONG:
                return buffer.getLong();
            case DOUBLE:
                return buffer.getDouble();
            case STRING:
            case BYTES: {
                byte[] bytes = new byte[readSize(buffer)];
                buffer.get(bytes);
                return type == STRING ? new String(bytes, StandardCharsets.UTF_8) : bytes;
            }
            case LIST: {
                int size = readSize(buffer);
                // The decoded size is used as the initial capacity.
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case MAP: {
                int size = readSize(buffer);
                // A HashMap, so decoded order need not match encoded order, and a repeated key
                // keeps its last value.
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    // Java evaluates arguments left to right, so the key is read before the value,
                    // matching the write order.
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
