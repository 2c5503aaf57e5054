/*
 * Tests embedding pieces under Robolectric: a texture entry's lazily built surface, image header
 * sizes sent to the engine, and descendant focus listeners. It also covers main-thread execution
 * and back callbacks, event posting, accessibility span clicks, provider roles assembled through
 * PlatformViewsBridge, configuration queue acknowledgement, message codec round trips and
 * message-info lookup. Each test builds its objects directly and checks their visible effect,
 * idling the main looper's shadow to run any posted work.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterJNI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EmbeddingPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void surfaceIsLazyRebuiltWhenStaleAndGoneAfterRelease() {
        // The surface is created on first request and then cached. A TRIM_MEMORY_BACKGROUND
        // callback marks it stale, so the next request builds a new one. Release drops both the
        // surface and the registration's listener.
        TextureRegistration registration = new TextureRegistration(4, new SurfaceTexture(0));
        SurfaceTextureEntry entry = new SurfaceTextureEntry(registration);
        Surface first = entry.getSurface();
        assertSame(first, entry.getSurface());
        registration.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        assertNotSame(first, entry.getSurface());
        entry.release();
        assertNull(entry.getSurface());
        assertNull(registration.listener);
    }

    @Test
    public void imageHeaderSizeReachesTheEngine() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Decoding a real 7x5 PNG makes the header listener report that size to the engine under
        // generator id 99, where FlutterJNI.decodedImageSizes records it.
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(ByteBuffer.wrap(png.toByteArray())), new ImageHeaderListener(new DecodeTarget(new ImageGenerator(99L))));
        assertArrayEquals(new int[]{7, 5}, FlutterJNI.decodedImageSizes.get(99L));
    }

    @Test
    public void focusWithinFramesIsForwarded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FocusFrameLayout outer = new FocusFrameLayout(activity);
        ContentFrame frame = new ContentFrame(activity);
        EditText child = new EditText(activity);
        frame.addView(child);
        outer.addView(frame);
        activity.setContentView(outer);
        List<View> seen = new ArrayList<>();
        // Both layers register a listener that records the view passed in, or null on focus loss.
        // The assertion compares as a set, so it only checks that both the outer layout and the
        // inner frame reported gaining focus when the nested child took it.
        outer.setOnDescendantFocusChangeListener((v, hasFocus) -> seen.add(hasFocus ? v : null));
        frame.setOnDescendantFocusChangeListener((v, hasFocus) -> seen.add(hasFocus ? v : null));
        child.requestFocus();
        assertEquals(new HashSet<>(Arrays.asList(outer, frame)), new HashSet<>(seen));
    }

    @Test
    public void mainThreadExecutorAndBackCallbacksRun() {
        List<String> ran = new ArrayList<>();
        // The task is posted to the main looper, so it has not run until the looper is idled.
        new MainThreadExecutor().execute(() -> ran.add("task"));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // The second constructor argument chooses how the wrapped object is called, matching the
        // cast beside it. Each kind runs synchronously on onBackInvoked, in call order after the
        // idled task.
        new BackCallbackAdapter((BackHandler) () -> ran.add("back"), 0).onBackInvoked();
        new BackCallbackAdapter((Callback) () -> ran.add("fn"), 1).onBackInvoked();
        new BackCallbackAdapter((Runnable) () -> ran.add("run"), 2).onBackInvoked();
        assertEquals(Arrays.asList("task", "back", "fn", "run"), ran);
    }

    @Test
    public void postedEventReachesOnlyAStillRegisteredSubscriber() {
        EventEngine engine = new EventEngine(Looper.getMainLooper());
        SubscriberKey key = new SubscriberKey("auth");
        List<EventPayload> got = new ArrayList<>();
        // The subscriber is registered under a separate but equal key, so lookup goes by key
        // equality. The first post is delivered once the looper idles. After the map is cleared,
        // the second post finds no subscriber and is dropped.
        engine.subscribers.put(new SubscriberKey("auth"), got::add);
        EventSubscription subscription = new EventSubscription(engine, null, key);
        EventPayload payload = new EventPayload() { };
        subscription.postEvent(payload);
        shadowOf(Looper.getMainLooper()).idle();
        engine.subscribers.clear();
        subscription.postEvent(payload);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(payload), got);
    }

    @Test
    public void clickableSpanPerformsActionWithSpanId() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        int[] seen = new int[2];
        shadowOf(node).setOnPerformActionListener((action, args) -> {
            seen[0] = action;
            seen[1] = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID");
            return true;
        });
        // Clicking the span performs the action id given as the third argument on the held node,
        // with span id 5 in the ACCESSIBILITY_CLICKABLE_SPAN_ID argument.
        new AccessibilitySpan(5, new AccessibilityNodeHolder(node), 0x7f0a0001).onClick(new View(context));
        assertArrayEquals(new int[]{0x7f0a0001, 5}, seen);
    }

    @Test
    public void providerRolesBuildFromTheirParts() {
        ViewMap registry = new ViewMap();
        registry.entries.put("k1", new ViewEntry("a", 2));
        registry.entries.put("k2", new ViewEntry("a", 5));
        registry.entries.put("k3", new ViewEntry("b", 1));
        // Mode 12 picks one entry for each requested name that has any entries. For "a" this is
        // the one with version 5; "b" was not requested and "c" has no entry, so only one result
        // remains.
        Map picked = (Map) new PlatformViewsBridge(12, registry, Arrays.asList("a", "c"), false).create();
        assertEquals(1, picked.size());
        assertEquals(5, ((ViewEntry) picked.get("a")).version);

        ViewSettings settings = new ViewSettings() { };
        // The mode-22 adapters supply their wrapped object. Mode 11 builds a creator from the
        // context holder, and mode 13 pairs that creator with the settings, so both supplied
        // objects reach the resulting pair.
        ViewSupplier settingsSupplier = new ViewSupplier(new HandlerAdapter((ViewSource) () -> settings, 22));
        ViewSupplier creators = new ViewSupplier(new HandlerAdapter(new PlatformViewsBridge(11, new HandlerAdapter(new ContextHolder(context), 0), settingsSupplier, false), 22));
        ViewPair pair = (ViewPair) new PlatformViewsBridge(13, creators, settingsSupplier, false).create();
        assertSame(context, pair.creator.context);
        assertSame(settings, pair.settings);
    }

    @Test
    public void acknowledgedConfigurationLeavesTheQueue() {
        ConfigQueueHolder queue = new ConfigQueueHolder();
        ConfigGeneration first = new ConfigGeneration(1);
        queue.queue.add(first);
        queue.queue.add(new ConfigGeneration(2));
        // Acknowledging the head generation removes it, leaving generation 2, and nothing is
        // logged. Acknowledging generation 2 empties the queue and logs that fact under
        // SettingsChannel.
        new PlatformViewsBridge(20, first, queue, false).onConfigAcknowledged(null);
        assertEquals(1, queue.queue.size());
        assertEquals(2, queue.queue.peek().id);
        assertTrue(ShadowLog.getLogsForTag("SettingsChannel").isEmpty());
        new PlatformViewsBridge(20, queue.queue.peek(), queue, false).onConfigAcknowledged(null);
        assertEquals("The queue becomes empty after removing config generation 2", ShadowLog.getLogsForTag("SettingsChannel").get(0).msg);
    }

    /**
     * Writes a value with the codec of the given id and reads it back from the written bytes, so
     * each assertion checks one codec's encoding in both directions.
     */
    private static Object roundTrip(int codecId, Object value) {
        CustomMessageCodec codec = new CustomMessageCodec(codecId);
        MessageWriter out = new MessageWriter();
        codec.writeValue(out, value);
        return codec.readValue(ByteBuffer.wrap(out.toByteArray()));
    }

    @Test
    public void pigeonRecordsRoundTrip() {
        // Null fields, byte arrays, nested records and enum fields all survive the round trip; the
        // file name stays null.
        MediaRecord file = (MediaRecord) roundTrip(0, new MediaRecord("/p", null, "a.png", 3L, new byte[]{1, 2, 3},
                new MediaTypeRef(MediaType.IO_EXCEPTION, "disk")));
        assertNull(file.name);
        assertArrayEquals(new byte[]{1, 2, 3}, file.bytes);
        assertSame(MediaType.IO_EXCEPTION, file.typeRef.mediaType);
        assertEquals("v", ((FlagRecord) roundTrip(1, new FlagRecord(true, false, Collections.singletonMap("h", "v")))).values.get("h"));
        ValueRecord auth = (ValueRecord) roundTrip(2, new ValueRecord(StatusKind.USER_CANCELED, null));
        assertSame(StatusKind.USER_CANCELED, auth.status);
        // Codec 2 also encodes bare enum values, not only records that hold them.
        assertSame(LevelKind.STRONG, roundTrip(2, LevelKind.STRONG));
        assertTrue(((TripleFlagRecord) roundTrip(2, new TripleFlagRecord(false, false, true))).third);
        // A null Boolean survives codec 3 as null rather than turning into false.
        assertNull(((BooleanWrapper) roundTrip(3, new BooleanWrapper(null))).value);
        assertEquals(Boolean.TRUE, ((BooleanWrapperAlt) roundTrip(3, new BooleanWrapperAlt(true))).value);
    }

    static final class Info implements MessageInfo { }

    /**
     * A minimal message whose dynamicMethod returns INFO only for method 3. The static block
     * registers the default instance so the factory can find it by class.
     */
    static final class Message extends GeneratedMessage {
        static final Info INFO = new Info();

        static {
            registerDefaultInstance(Message.class, new Message());
        }

        @Override
        public Object dynamicMethod(int method) {
            return method == 3 ? INFO : null;
        }

        @Override
        public int getSerializedSize(SerializationSchema schema) {
            return 0;
        }

        @Override
        public void writeTo(CodedOutput output) {
        }
    }

    @Test
    public void messageInfoComesFromTheDefaultInstance() {
        // Lookup returns the registered default instance's INFO, and null for a class that is not
        // such a message. The factory built with 1 reports the same message class as unsupported.
        assertSame(Message.INFO, MessageInfoFactory.DEFAULT.messageInfoFor(Message.class));
        assertNull(MessageInfoFactory.DEFAULT.messageInfoFor(String.class));
        assertFalse(new MessageInfoFactory(1).isSupported(Message.class));
    }
}
