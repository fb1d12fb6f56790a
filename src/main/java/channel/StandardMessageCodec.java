/*
 * Encodes values into a MessageOutputStream and decodes them from a ByteBuffer, recursing through
 * readValue and writeValue for list elements and map entries. Writing and reading mirror each
 * other, so a value read back keeps its kind: an Integer stays an Integer and a Long stays a Long.
 */
package channel;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The base message codec. Each value is one type byte and then its content: numbers in big-endian
 * order, and a length before a string's UTF-8 bytes, a byte array, a list's values and a map's
 * key and value pairs. Subclasses add their own types with type bytes 128 and up.
 */
public class StandardMessageCodec {
    /**
     * These are the type bytes for the standard kinds. The wire format depends on these exact
     * numbers, so changing one breaks every existing message.
     */
    private static final byte NULL = 0;
    private static final byte TRUE = 1;
    private static final byte FALSE = 2;
    private static final byte INT = 3;
    private static final byte LONG = 4;
    private static final byte STRING = 5;
    private static final byte BYTES = 6;
    private static final byte LIST = 7;
    private static final byte MAP = 8;

    /** Reads one value: its type byte, then what readValueOfType reads for that type. */
    public Object readValue(ByteBuffer buffer) {
        return readValueOfType(buffer.get(), buffer);
    }

    /** Reads the content of a value of a standard type. */
    public Object readValueOfType(byte type, ByteBuffer buffer) {
        // A subclass that adds types must handle its own type bytes before falling back here, or
        // those bytes reach the default case.
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return Boolean.TRUE;
            case FALSE:
                return Boolean.FALSE;
            case INT:
                // getInt and getLong follow the buffer's byte order, which matches writeInt only
                // while the buffer stays big-endian, the ByteBuffer default.
                return buffer.getInt();
            case LONG:
                return buffer.getLong();
            case STRING:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case BYTES:
                return readBytes(buffer);
            case LIST: {
                int size = buffer.getInt();
                // A negative size throws from the ArrayList constructor, and a zero size gives an
                // empty list.
                List list = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case MAP: {
                int size = buffer.getInt();
                Map map = new LinkedHashMap();
                for (int i = 0; i < size; i++) {
                    // Java evaluates the key argument before the value, which matches the write
                    // order. A repeated key keeps its last value, so the map can end up smaller
                    // than size.
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            default:
                // type & 0xff prints the byte as unsigned, so type byte 0x80 is reported as 128
                // rather than -128.
                throw new IllegalArgumentException("Message corrupted, unknown type " + (type & 0xff));
        }
    }

    /** Writes one value of a standard type. */
    public void writeValue(MessageOutputStream writer, Object value) {
        // Null is checked first, so the getClass call in the last branch never sees null.
        if (value == null) {
            writer.write(NULL);
        } else if (value instanceof Boolean) {
            writer.write((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer) {
            writer.write(INT);
            writeInt(writer, (Integer) value);
        } else if (value instanceof Long) {
            writer.write(LONG);
            long number = (Long) value;
            // A Long is written as two big-endian ints, high half first: 0x0000000100000002 writes
            // 00 00 00 01 and then 00 00 00 02.
            writeInt(writer, (int) (number >>> 32));
            writeInt(writer, (int) number);
        } else if (value instanceof String) {
            writer.write(STRING);
            // The length written is the UTF-8 byte count, not the char count, so "é" writes a
            // length of 2.
            writeBytes(writer, ((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            writer.write(BYTES);
            writeBytes(writer, (byte[]) value);
        } else if (value instanceof List) {
            List list = (List) value;
            writer.write(LIST);
            writeInt(writer, list.size());
            for (Object item : list) {
                writeValue(writer, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map) value;
            writer.write(MAP);
            writeInt(writer, map.size());
            for (Map.Entry entry : map.entrySet()) {
                writeValue(writer, entry.getKey());
                writeValue(writer, entry.getValue());
            }
        } else {
            // Other types, such as Double or Short, cannot be written and throw here.
            throw new IllegalArgumentException("Unsupported value: " + value + " of " + value.getClass());
        }
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        // A negative length throws NegativeArraySizeException, and a length beyond the remaining
        // bytes throws BufferUnderflowException.
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return bytes;
    }

    private static void writeBytes(MessageOutputStream writer, byte[] bytes) {
        writeInt(writer, bytes.length);
        writer.write(bytes, 0, bytes.length);
    }

    private static void writeInt(MessageOutputStream writer, int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            // write(int) keeps only the low eight bits, so 258 is written as 00 00 01 02.
            writer.write(value >>> shift);
        }
    }
}
