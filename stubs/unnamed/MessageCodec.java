// Stands in for Flutter's StandardMessageCodec: the standard binary message format (little-endian, sizes and aligned numbers as the Dart side writes them).
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCodec {
    public void writeValue(MessageWriter stream, Object value) {
        if (value == null) {
            stream.write(0);
        } else if (value instanceof Boolean) {
            stream.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            stream.write(3);
            stream.writeBytes(ordered(4).putInt(((Number) value).intValue()).array());
        } else if (value instanceof Long) {
            stream.write(4);
            stream.writeBytes(ordered(8).putLong((Long) value).array());
        } else if (value instanceof Double || value instanceof Float) {
            stream.write(6);
            align(stream, 8);
            stream.writeBytes(ordered(8).putDouble(((Number) value).doubleValue()).array());
        } else if (value instanceof CharSequence) {
            stream.write(7);
            writeBytes(stream, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            stream.write(8);
            writeBytes(stream, (byte[]) value);
        } else if (value instanceof int[]) {
            int[] array = (int[]) value;
            stream.write(9);
            writeSize(stream, array.length);
            align(stream, 4);
            ByteBuffer bytes = ordered(4 * array.length);
            bytes.asIntBuffer().put(array);
            stream.writeBytes(bytes.array());
        } else if (value instanceof long[]) {
            long[] array = (long[]) value;
            stream.write(10);
            writeSize(stream, array.length);
            align(stream, 8);
            ByteBuffer bytes = ordered(8 * array.length);
            bytes.asLongBuffer().put(array);
            stream.writeBytes(bytes.array());
        } else if (value instanceof double[]) {
            double[] array = (double[]) value;
            stream.write(11);
            writeSize(stream, array.length);
            align(stream, 8);
            ByteBuffer bytes = ordered(8 * array.length);
            bytes.asDoubleBuffer().put(array);
            stream.writeBytes(bytes.array());
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            stream.write(12);
            writeSize(stream, list.size());
            for (Object item : list) {
                writeValue(stream, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            stream.write(13);
            writeSize(stream, map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(stream, entry.getKey());
                writeValue(stream, entry.getValue());
            }
        } else if (value instanceof float[]) {
            float[] array = (float[]) value;
            stream.write(14);
            writeSize(stream, array.length);
            align(stream, 4);
            ByteBuffer bytes = ordered(4 * array.length);
            bytes.asFloatBuffer().put(array);
            stream.writeBytes(bytes.array());
        } else {
            // Flutter's codec writes a BigInteger as type 5, a hex string, but this stub has no
            // BigInteger branch, so a BigInteger reaches this exception.
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    public Object readValue(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        // This stub always reads little-endian, while Flutter's codec uses the platform's native
        // order; the two agree only on little-endian hosts.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return readValueOfType(buffer.get(), buffer);
    }

    public Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case 0:
                return null;
            case 1:
                return Boolean.TRUE;
            case 2:
                return Boolean.FALSE;
            case 3:
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 6:
                align(buffer, 8);
                return buffer.getDouble();
            case 7:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case 8:
                return readBytes(buffer);
            case 9: {
                int[] array = new int[readSize(buffer)];
                align(buffer, 4);
                buffer.asIntBuffer().get(array);
                buffer.position(buffer.position() + 4 * array.length);
                return array;
            }
            case 10: {
                long[] array = new long[readSize(buffer)];
                align(buffer, 8);
                buffer.asLongBuffer().get(array);
                buffer.position(buffer.position() + 8 * array.length);
                return array;
            }
            case 11: {
                double[] array = new double[readSize(buffer)];
                align(buffer, 8);
                buffer.asDoubleBuffer().get(array);
                buffer.position(buffer.position() + 8 * array.length);
                return array;
            }
            case 12: {
                int size = readSize(buffer);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case 13: {
                int size = readSize(buffer);
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            case 14: {
                float[] array = new float[readSize(buffer)];
                align(buffer, 4);
                buffer.asFloatBuffer().get(array);
                buffer.position(buffer.position() + 4 * array.length);
                return array;
            }
            // Type 5, which Flutter's codec reads back as a BigInteger, has no case here and also
            // ends in this exception.
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    private static ByteBuffer ordered(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static void writeSize(MessageWriter stream, int size) {
        if (size < 254) {
            stream.write(size);
        } else if (size <= 0xffff) {
            stream.write(254);
            stream.writeBytes(ordered(2).putChar((char) size).array());
        } else {
            stream.write(255);
            stream.writeBytes(ordered(4).putInt(size).array());
        }
    }

    private static void writeBytes(MessageWriter stream, byte[] bytes) {
        writeSize(stream, bytes.length);
        stream.writeBytes(bytes);
    }

    private static void align(MessageWriter stream, int alignment) {
        int mod = stream.size() % alignment;
        if (mod != 0) {
            stream.writeBytes(new byte[alignment - mod]);
        }
    }

    private static int readSize(ByteBuffer buffer) {
        int size = buffer.get() & 0xff;
        if (size < 254) {
            return size;
        }
        return size == 254 ? buffer.getChar() : buffer.getInt();
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[readSize(buffer)];
        buffer.get(bytes);
        return bytes;
    }

    private static void align(ByteBuffer buffer, int alignment) {
        int mod = buffer.position() % alignment;
        if (mod != 0) {
            buffer.position(buffer.position() + alignment - mod);
        }
    }
}
