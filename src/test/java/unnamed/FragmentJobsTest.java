/*
 * Tests small utilities and channel glue. It covers stepped and half-open integer ranges, indexed
 * values, and array helpers for copying, filling, comparing and building collections. It also
 * covers snapshot ids, copy-on-write listener removal, key-event replies, view type checks,
 * restoration replies, gravity layout and job stop reasons. NetworkMethodHandler and
 * PlatformViewsBridge take an int second argument that selects the behaviour each use relies on.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FragmentJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void rangesEndOnTheLastElementReached() {
        // until(-5, 6) covers -5 to 5, and stepping by 3 visits -5, -2, 1, 4, so the last element
        // reached is 4. Counting down from 10 to 1 by 4 visits 10, 6, 2, so last is 2.
        SteppedRange up = MathUtils.step(MathUtils.until(-5, 6), 3);
        assertEquals(4, up.last);
        SteppedRange down = MathUtils.step(new SteppedRange(10, 1, -1), 4);
        assertEquals(2, down.last);
        // until excludes its end and prints as a closed range, 0..9. An end equal to the start, or
        // Integer.MIN_VALUE (which cannot be decremented), yields EMPTY.
        assertEquals("0..9", MathUtils.until(0, 10).toString());
        assertEquals(IntRange.EMPTY, MathUtils.until(5, 5));
        assertEquals(IntRange.EMPTY, MathUtils.until(3, Integer.MIN_VALUE));
        // A range whose first exceeds its last is empty and hashes to -1.
        assertEquals(-1, new IntRange(5, 2, 1).hashCode());
        assertNotEquals(MathUtils.until(0, 3), MathUtils.until(0, 4));
        // The step must be positive, so a step of zero throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> MathUtils.step(up, 0));
    }

    @Test
    public void indexedValueComparesIndexAndValue() {
        IndexedValue v = new IndexedValue(2, null);
        assertEquals(v, new IndexedValue(2, null));
        // The hash of (2, null) is 62, which is 2 * 31 + 0 for the null value.
        assertEquals(62, v.hashCode());
        assertNotEquals(v, new IndexedValue(2, "a"));
        assertEquals("IndexedValue(index=1, value=a)", new IndexedValue(1, "a").toString());
    }

    @Test
    public void arrayCopiesAndFills() {
        int[] ints = {0, 0, 0, 0, 0};
        ArrayUtilsKt.copyInts(2, 1, new int[]{1, 2, 3, 4}, ints, 4); // src[1..3] -> dst[2..4]
        assertArrayEquals(new int[]{0, 0, 2, 3, 4}, ints);
        ArrayUtilsKt.copyIntsFrom(1, 8, new int[]{7, 8}, ints);
        assertArrayEquals(new int[]{7, 8, 2, 3, 4}, ints);
        Object[] objs = new Object[4];
        ArrayUtilsKt.copyObjectsFrom(new Object[]{"a", "b", "c"}, objs, 2, 0, 12);
        assertArrayEquals(new Object[]{"a", "b", "c", null}, objs);
        // Copies source elements from index 1 up to 2, exclusive, into the destination starting at
        // index 3, so objs[3] becomes "y".
        ArrayUtilsKt.copyObjects(new Object[]{"x", "y"}, objs, 3, 1, 2);
        assertEquals("y", objs[3]);
        assertArrayEquals(new Object[]{"b", "c"}, ArrayUtilsKt.copyOfRangeObjects(objs, 1, 3));
        // An end of 5 is past the array length of 4, so the copy throws instead of padding.
        assertThrows(IndexOutOfBoundsException.class, () -> ArrayUtilsKt.copyOfRangeObjects(objs, 0, 5));
        Placeholder p = new Placeholder();
        // Fills indexes 1 and 2; the end index 3 is exclusive.
        ArrayUtilsKt.fillObjects(objs, p, 1, 3);
        assertArrayEquals(new Object[]{"a", p, p, "y"}, objs);
        long[] longs = new long[2];
        // Every element gets the same default value; the last one is checked.
        ArrayUtilsKt.fillLongsWithDefault(longs);
        assertEquals(0x8080808080808080L, longs[1]);
    }

    @Test
    public void arrayComparisonsAndCollections() {
        Object[] a = {"s", new int[]{1}, new Object[]{new byte[]{2}}, null};
        // deepEquals recurses into nested object arrays and primitive arrays, so in the second
        // case only the inner byte differs and breaks equality.
        assertTrue(ArrayUtilsKt.deepEquals(a, new Object[]{"s", new int[]{1}, new Object[]{new byte[]{2}}, null}));
        assertFalse(ArrayUtilsKt.deepEquals(a, new Object[]{"s", new int[]{1}, new Object[]{new byte[]{3}}, null}));
        // Nulls are dropped and the remaining order is kept.
        assertEquals(Arrays.asList("a", "b"), ArrayUtilsKt.toNonNullList(new Object[]{null, "a", null, "b"}));
        assertArrayEquals(new String[]{"a", "b", "c"}, ArrayUtilsKt.appendToArray(List.of("c"), new String[]{"a", "b"}));
        assertSame(EmptyList.INSTANCE, ArrayUtilsKt.asReadOnlyList(new Object[0]));
        Object[] src = {"a", "b"};
        // The read-only list is built from a copy, so later writes to the source array do not show
        // through. An empty array returns the shared EmptyList.
        List list = ArrayUtilsKt.asReadOnlyList(src);
        src[0] = "z";
        assertEquals(Arrays.asList("a", "b"), list);
        assertEquals(List.of("q"), ArrayUtilsKt.asReadOnlyList(new Object[]{"q"}));
        assertSame(EmptyReadOnlySet.INSTANCE, ArrayUtilsKt.toLinkedSet(new Object[0]));
        // toLinkedSet drops duplicates while keeping first-seen order, so "b" stays ahead of "a".
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(ArrayUtilsKt.toLinkedSet(new Object[]{"b", "a", "b"})));
    }

    @Test
    public void linkedItemRecordsTheCurrentSnapshot() {
        LinkedItem item = new LinkedItem("v");
        // A new item is stamped with the id of the snapshot that is current when it is built.
        assertEquals(Defaults.current().id, item.snapshotId);
    }

    @Test
    public void removeListenerDropsTheFirstEqualEntryCopyOnWrite() {
        RegisteredListener a = new RegisteredListener() { };
        RegisteredListener b = new RegisteredListener() { };
        List<Object> old = new ArrayList<>(List.of(a, b, a));
        Iterable saved = Defaults.listeners;
        try {
            Defaults.listeners = old;
            // Only the first equal entry is removed, and the result is a new list, so the old list
            // keeps all three entries. The finally block restores the saved listeners so that
            // other tests see the original.
            new NetworkMethodHandler(a, 2).removeListener();
            assertEquals(List.of(b, a), Defaults.listeners);
            assertEquals(List.of(a, b, a), old);
        } finally {
            Defaults.listeners = saved;
        }
    }

    @Test
    public void keyEventReplyTellsTheResponderWhetherItWasHandled() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        List<MessageReply> replies = new ArrayList<>();
        // The key-channel responder sends each event with a reply that answers the event's callback.
        KeyHandler responder = (event, done) -> replies.add(
                new NetworkMethodHandler(new NetworkMethodHandler((KeyEventCallback) done::onKeyEventHandled, 0), 0));
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        for (Object msg : new Object[]{new JSONObject().put("handled", true), new JSONObject().put("handled", false),
                new JSONObject().put("other", 1), null}) {
            responder.onKeyEvent(key, handled::add);
            // A reply carrying "handled": true reports true. False, a missing key and a null
            // message all report false.
            replies.get(replies.size() - 1).handleKeyResult(msg);
        }
        assertEquals(List.of(true, false, false, false), handled);
    }

    @Test
    public void viewTypePredicateMatchesSubclasses() {
        // isInstanceOfAny matches subclasses: EditText extends TextView and so matches, while a
        // plain View does not.
        NetworkMethodHandler predicate = new NetworkMethodHandler(new Class[]{SeekBar.class, TextView.class}, 3);
        assertTrue(predicate.isInstanceOfAny(new EditText(context)));
        assertFalse(predicate.isInstanceOfAny(new View(context)));
    }

    @Test
    public void restorationReplyStoresBytesOnSuccessOnly() {
        ByteHolder channel = new ByteHolder();
        byte[] data = {1, 2};
        // Only success stores the data. notImplemented leaves the channel untouched, and error
        // only logs its code and message under RestorationChannel.
        ChannelResultAdapter reply = new ChannelResultAdapter(channel, 1, data);
        reply.notImplemented();
        reply.error("busy", "not ready", null);
        assertNull(channel.bytes);
        assertEquals("Error busy while sending restoration data to framework: not ready",
                ShadowLog.getLogsForTag("RestorationChannel").get(0).msg);
        reply.success(null);
        assertSame(data, channel.bytes);
    }

    @Test
    public void gravityGroupPlacesChildrenLikeWindows() {
        ViewLayoutHolder holder = new ViewLayoutHolder();
        holder.gravityGroup = new GravityViewGroup(context);
        ShapeDrawable shape = new ShapeDrawable();
        shape.setIntrinsicWidth(40);
        shape.setIntrinsicHeight(20);
        ImageView child = new ImageView(context);
        child.setImageDrawable(shape); // measures 40x20 under AT_MOST
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        params.x = 5;
        params.y = 3;
        holder.gravityGroup.addView(child, params);
        // The child measures 40x20 in a 200x100 group with right and bottom gravity and offsets x
        // 5, y 3. That gives left = 200 - 40 - 5 = 155, right = 195, and top = 100 - 20 - 3 = 77.
        holder.gravityGroup.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        holder.gravityGroup.layout(0, 0, 200, 100);
        assertEquals(155, child.getLeft());
        assertEquals(77, child.getTop());
        assertEquals(195, child.getRight());
        holder.gravityGroup.layout(10, 20, 210, 120);
        // Child positions are relative to the group, so moving the group within its parent leaves
        // the child's left at 155.
        assertEquals("placed within the group, not its parent", 155, child.getLeft());
    }

    @Test
    public void jobStopReasonsAndApi31Forwarders() {
        JobParameters params = new JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null);
        params.setStopReason(15, 0, "quota");
        // Stop reason 15 passes through unchanged, while 16 is mapped to -512.
        assertEquals(15, RemoteViewsHelper.normalizeStopReason(params));
        params.setStopReason(16, 0, "new reason");
        assertEquals(-512, RemoteViewsHelper.normalizeStopReason(params));
        Notification.Action.Builder action = new Notification.Action.Builder(null, "Open", null);
        // The forwarder clears the builder's authentication-required flag, which the built action
        // then reports as false.
        RemoteViewsHelper.setAuthenticationNotRequired(action);
        assertFalse(action.build().isAuthenticationRequired());
    }
}
