/*
 * Tests Flutter system channels by dispatching encoded method calls straight into a DartMessenger
 * and decoding the reply buffers. call uses the standard codec and flattens the reply into a
 * value, an "error:" string or "notImplemented". callJson uses the JSON codec and returns the raw
 * reply text. Each test registers handlers on the shared messenger, then checks both the replies
 * and the side effects on controllers, registries, views, activities or recorded handler calls.
 * Both helpers read their result right after dispatch, so a reply that arrives later is only
 * visible through the answer field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformViewsController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SystemChannelsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DartMessenger messenger = new DartMessenger();

    /**
     * Kept as a field so a reply that arrives after call has returned, as in the process-text
     * test, can still be read.
     */
    private Object answer;

    /** A Dart call on a standard-codec channel: the success value, "error:<code><message>" or "notImplemented". */
    private Object call(String channel, String method, Object args) {
        // Cleared first so a reply that never arrives reads as null rather than the previous
        // call's answer.
        answer = null;
        messenger.dispatch(channel, StandardCodecs.INSTANCE.encodeMethodCall(new MethodCall(method, args)), reply -> {
            MessageCodec codec = new MessageCodec();
            // A null reply means no handler answered. Otherwise the first byte read is the
            // envelope tag: 0 means one success value follows, and anything else means an error
            // code and message follow, which are joined with no separator. Example: code "error"
            // and message "Disposing an unknown platform view with id: 7" give
            // "error:errorDisposing an unknown platform view with id: 7".
            answer = reply == null ? "notImplemented" : reply.get() == 0 ? codec.readValue(reply) : "error:" + codec.readValue(reply) + codec.readValue(reply);
        });
        return answer;
    }

    private String callJson(String channel, String method, Object args) {
        // A one-element array because the reply lambda cannot assign a local variable.
        String[] answer = {null};
        messenger.dispatch(channel, PlatformCodec.DEFAULT.encodeMethodCall(new MethodCall(method, args)),
                reply -> answer[0] = reply == null ? null : StandardCharsets.UTF_8.decode(reply).toString());
        return answer[0];
    }

    /**
     * Takes alternating String keys and values; an odd number of arguments throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void platformViewsChannelDrivesControllerAndRegistryFirst() {
        // Two messenger-bound bridges, on "flutter/platform_views" and "flutter/platform_views_2",
        // forward to one delegator that holds both the controller and the registry. Views created
        // on either channel are therefore found in the same place.
        PlatformViewsController controller = new PlatformViewsController(context);
        ViewRegistry registry = new ViewRegistry(context);
        List<MotionEvent> touches = new ArrayList<>();
        controller.factories.put("map", c -> new View(c) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent e) {
                // Stores a copy from MotionEvent.obtain, since the dispatched event may be
                // recycled once dispatch returns.
                touches.add(MotionEvent.obtain(e));
                return true;
            }
        });
        registry.factories.put("map", View::new);
        PlatformViewsBridge delegator = new PlatformViewsBridge(0, controller, registry, false);
        new PlatformViewsBridge(messenger, 1).secondary = delegator;
        new PlatformViewsBridge(messenger, 2).secondary = delegator;

        // A hybrid create answers null, while the non-hybrid create below answers 0L and leaves
        // the view known to the delegator.
        assertNull(call("flutter/platform_views", "create", map("id", 1, "viewType", "map", "direction", 0, "hybrid", true)));
        assertEquals(0L, call("flutter/platform_views", "create", map("id", 2, "viewType", "map", "direction", 1)));
        assertTrue(delegator.canHandleView(2));
        // A view type with no factory fails with error code "error", and the message names the
        // type.
        assertEquals("error:errorTrying to create a platform view of unregistered type: web",
                call("flutter/platform_views", "create", map("id", 3, "viewType", "web", "hybrid", true)));
        Map size = (Map) call("flutter/platform_views", "resize", map("id", 1, "width", 100.0, "height", 50.0));
        assertEquals(100.0, (Double) size.get("width"), 0);
        List<Object> coords = Arrays.asList(0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 12.0, 34.0);
        // The coordinate list's 12.0 must arrive as the dispatched event's x, as the assert below
        // checks.
        call("flutter/platform_views", "touch", Arrays.asList(1, 5L, 6L, 0, 1, new ArrayList<>(), Arrays.asList(coords), 0, 0, 1.0, 1.0, 0, 0, 0, 0, 0));
        assertEquals(12f, touches.get(0).getX(), 0);
        call("flutter/platform_views", "synchronizeToNativeViewHierarchy", false);
        assertFalse(controller.synchronizeToNativeViewHierarchy);

        assertNull(call("flutter/platform_views_2", "create", map("id", 7, "viewType", "map", "direction", 1)));
        // The second channel's create puts the view in the registry, and the delegator returns
        // that same instance.
        assertSame(registry.findView(7), delegator.getView(7));
        call("flutter/platform_views_2", "setDirection", map("id", 7, "direction", 0));
        // Direction 0 maps to LTR on the view that is already created.
        assertEquals(View.LAYOUT_DIRECTION_LTR, registry.findView(7).getRawLayoutDirection());
        assertEquals(false, call("flutter/platform_views_2", "isSurfaceControlEnabled", null));
        // The answer stays false until the registry has a FlutterJNI whose surfaceControlEnabled
        // flag is true.
        registry.flutterJNI = new FlutterJNI();
        registry.flutterJNI.surfaceControlEnabled = true;
        assertEquals(true, call("flutter/platform_views_2", "isSurfaceControlEnabled", null));
        call("flutter/platform_views_2", "dispose", 7);
        assertNull(delegator.getView(7));
        // Once view 7 is disposed on the second channel, disposing it through the first channel
        // reports an unknown id.
        assertEquals("error:errorDisposing an unknown platform view with id: 7", call("flutter/platform_views", "dispose", map("id", 7)));
    }

    @Test
    public void processTextListsActionsAndRunsOne() {
        Intent query = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.translate";
        info.activityInfo.name = "com.example.translate.Translate";
        info.nonLocalizedLabel = "Translate";
        // The package manager answers the PROCESS_TEXT query only because this resolve info is
        // registered for that exact intent.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(query, info);
        PlatformViewsBridge plugin = new PlatformViewsBridge(messenger, context.getPackageManager());

        // The actions come back as activity class name mapped to label.
        assertEquals(map("com.example.translate.Translate", "Translate"), call("flutter/processtext", "ProcessText.queryTextActions", null));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityDelegate delegate = new ActivityDelegate(activity);
        HostHolder host = new HostHolder();
        host.binding = delegate;
        plugin.secondary = host;
        // Returns null because the reply is withheld until the launched activity's result comes
        // back.
        assertNull(call("flutter/processtext", "ProcessText.processTextAction", Arrays.asList("com.example.translate.Translate", "hola", false)));
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("hola", started.getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        // The delegate holds one listener, carrying the request code used to start the activity.
        ActivityResultListener listener = (ActivityResultListener) delegate.listeners.iterator().next();
        // A non-matching request code is not consumed and leaves the reply pending.
        assertFalse(delegate.onActivityResult(listener.requestCode + 1, Activity.RESULT_OK, null));
        assertTrue(delegate.onActivityResult(listener.requestCode, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "hello")));
        // The matching result completes the pending reply with the returned text, which lands in
        // the answer field, and the listener then removes itself.
        assertEquals("hello", answer);
        assertTrue(delegate.listeners.isEmpty());
    }

    @Test
    public void textInputChannelParsesJsonCalls() throws Exception {
        List<String> seen = new ArrayList<>();
        new PlatformViewsBridge(messenger, 7).secondary = new HandlerAdapter.TextInputHandler() {
            public void show() { seen.add("show"); }
            public void hide() { seen.add("hide"); }
            public void setClient(int id, JSONObject config) { seen.add("client " + id + " " + config.optString("inputAction")); }
            public void setEditingState(String text, int b, int e, int cb, int ce) { seen.add(PlatformViewsBridge.toEditingStateMap(text, b, e, cb, ce).toString()); }
            public void clearClient() { seen.add("clear"); }
        };
        // On the JSON channel, setClient takes an array of client id and configuration, and
        // setEditingState takes one object.
        callJson("flutter/textinput", "TextInput.setClient", new JSONArray().put(3).put(new JSONObject().put("inputAction", "TextInputAction.done")));
        callJson("flutter/textinput", "TextInput.setEditingState", new JSONObject().put("text", "abc").put("selectionBase", 1).put("selectionExtent", 3));
        assertEquals("[null]", callJson("flutter/textinput", "TextInput.show", null));
        assertEquals("client 3 TextInputAction.done", seen.get(0));
        // The composing fields left out of the call reach the handler as -1 each.
        assertEquals(map("text", "abc", "selectionBase", 1, "selectionExtent", 3, "composingBase", -1, "composingExtent", -1).toString(), seen.get(1));
        // The seen list shows the handler was called in dispatch order, with show last.
        assertEquals("show", seen.get(2));
    }

    @Test
    public void scribeChannelTurnsOffAutoHandwritingAndAnswers() {
        View view = new View(context);
        HandlerAdapter scribe = new HandlerAdapter(null, 4);
        new MethodChannel(messenger, "flutter/scribe", PlatformCodec.DEFAULT, null).setMethodCallHandler(scribe);
        // Creating the bridge on the view is what turns off auto handwriting, checked next.
        new PlatformViewsBridge(view, (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE), scribe);
        assertFalse(view.isAutoHandwritingEnabled());
        assertEquals("[false]", callJson("flutter/scribe", "Scribe.isFeatureAvailable", null));
        assertEquals("[null]", callJson("flutter/scribe", "Scribe.startStylusHandwriting", null));
    }
}
