package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class StandardCodecsTest {
    @Test
    public void everyStandardTypeSurvivesAMethodCallRoundTrip() {
        Map<Object, Object> args = new LinkedHashMap<>();
        args.put("null", null);
        args.put("true", true);
        args.put("false", false);
        args.put("int", -7);
        args.put("long", 1L << 40);
        args.put("double", 2.5);
        args.put("string", "grüße ✓");
        args.put("long string", "x".repeat(300));
        args.put(3, Arrays.asList("nested", 1, Arrays.asList(2.0, null)));
        args.put("bytes", new byte[]{1, -2, 3});
        args.put("ints", new int[]{1, -1});
        args.put("longs", new long[]{Long.MIN_VALUE});
        args.put("doubles", new double[]{0.5, -1e300});
        args.put("floats", new float[]{1.5f});

        MethodCall back = StandardCodecs.INSTANCE.decodeMethodCall(StandardCodecs.INSTANCE.encodeMethodCall(new MethodCall("scan", args)));

        assertEquals("scan", back.method);
        Map<?, ?> decoded = (Map<?, ?>) back.arguments;
        assertEquals(args.size(), decoded.size());
        for (String key : new String[]{"null", "true", "false", "int", "long", "double", "string", "long string"}) {
            assertEquals(args.get(key), decoded.get(key));
        }
        assertEquals(args.get(3), decoded.get(3));
        assertArrayEquals((byte[]) args.get("bytes"), (byte[]) decoded.get("bytes"));
        assertArrayEquals((int[]) args.get("ints"), (int[]) decoded.get("ints"));
        assertArrayEquals((long[]) args.get("longs"), (long[]) decoded.get("longs"));
        assertArrayEquals((double[]) args.get("doubles"), (double[]) decoded.get("doubles"), 0);
        assertArrayEquals((float[]) args.get("floats"), (float[]) decoded.get("floats"), 0);
    }

    @Test
    public void doublesAreAlignedToEightBytesAsTheDartSideWritesThem() {
        ByteBuffer bytes = StandardCodecs.INSTANCE.encodeMethodCall(new MethodCall("a", List.of(1.0)));

        assertArrayEquals(new byte[]{7, 1, 'a', 12, 1, 6, 0, 0, 0, 0, 0, 0, 0, 0, -16, 63}, Arrays.copyOf(bytes.array(), bytes.limit()));
    }
}
