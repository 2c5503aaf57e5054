/*
 * Drives MainActivity under Robolectric from a line script on standard input, acting as the Dart
 * side of its platform channels. main runs the single test start through JUnitCore. start installs
 * a DartMessenger.dartSide hook that prints every call the app sends toward Dart, builds the
 * activity, then takes queued input lines one at a time, sending channel calls through call and
 * turning "!" events into activity, controller or shadow calls. call encodes with StandardCodecs
 * and answer decodes the reply envelope, while parse and json convert between JSON text and plain
 * codec values, with byte arrays written as {"base64": ...} both ways.
 */
package com.torvidor.mypgallery;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import unnamed.DartMessenger;
import unnamed.FrameHost;
import unnamed.MessageCodec;
import unnamed.MethodCall;
import unnamed.PlatformCodec;
import unnamed.ServiceHost;
import unnamed.StandardCodecs;
import unnamed.WidgetHost;

/**
 * The start: MainActivity under Robolectric, with the Dart side on standard input. A line is a call
 * "CHANNEL METHOD [JSON arguments]" or a host event "!..."; answers and calls to Dart go to standard output.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class Launcher {
    /**
     * Running through JUnitCore lets the Robolectric runner build the Android environment; failure
     * traces go to standard error and any failure exits with status 1.
     */
    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The standard codec is tried on a duplicate, so a failed decode leaves the original
        // buffer's position untouched for the PlatformCodec fallback.
        DartMessenger.dartSide = (channel, message) -> {
            MethodCall call;
            try {
                call = StandardCodecs.INSTANCE.decodeMethodCall(message.duplicate());
            } catch (RuntimeException notStandard) {
                call = PlatformCodec.DEFAULT.decodeMethodCall(message);
            }
            System.out.println("dart " + channel + " " + call.method + " " + json(call.arguments));
        };
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(activity.getPackageManager()).setSystemFeature("android.software.picture_in_picture", true);
        // The provider's URI is printed so a script can refer to it in later calls.
        Uri documents = TestDocumentsProvider.register(Files.createTempDirectory("mypgallery-documents").toFile());
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        System.out.println("documents " + documents);
        // The reader thread is a daemon so a readLine blocked on standard input cannot keep the
        // JVM alive, and it always queues END after end of input or an IOException so the loop
        // below terminates.
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException ignored) {
                // end of input
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        // While no line comes, the main looper keeps running so that events posted by worker threads reach Dart.
        for (String line = lines.poll(50, TimeUnit.MILLISECONDS); line != END; line = lines.poll(50, TimeUnit.MILLISECONDS)) {
            // poll returns null after 50 ms without input, and the looper is then advanced by the
            // same 50 ms.
            if (line == null) {
                idle(50);
                continue;
            }
            // Splitting into at most three parts keeps JSON arguments that contain spaces whole in
            // p[2], so "CH probe {\"host\": \"a\"}" gives the channel, the method and the JSON. A
            // missing p[1] throws and is reported as a host error.
            String[] p = line.trim().split(" ", 3);
            try {
                if (p[0].isEmpty() || p[0].startsWith("#")) {
                    continue;
                } else if (p[0].equals("!wait")) {
                    // "!wait 100" runs ten rounds, each advancing the looper clock by 10 ms and
                    // also sleeping 10 ms of real time so worker threads progress too. The bound
                    // is parsed again on every round.
                    for (long waited = 0; waited < Long.parseLong(p[1]); waited += 10) {
                        idle(10);
                        Thread.sleep(10);
                    }
                } else if (!p[0].startsWith("!")) {
                    System.out.println(call(activity, p[0], p[1], p.length > 2 ? parse(p[2]) : null));
                } else if (p[0].equals("!result")) {
                    String[] r = line.trim().split(" ");
                    if (r[1].equals("3441") && r[2].equals("-1")) {
                        // The user gave VPN consent: the system holds it from now on.
                        ShadowVpnService.setPrepareResult(null);
                    }
                    activity.onActivityResult(Integer.parseInt(r[1]), Integer.parseInt(r[2]), r.length > 3 ? new Intent().setData(Uri.parse(r[3])) : null);
                } else if (p[0].equals("!permission")) {
                    // This answers the last recorded permission request. With none, the names are
                    // empty but results still gets one entry. A grant is recorded on the
                    // application shadow before the callback, so checks made inside it see the
                    // permission; the results are 0 for granted or -1 for denied.
                    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                    String[] permissions = asked != null ? asked.requestedPermissions : new String[0];
                    boolean granted = p[2].matches("true|1|granted");
                    if (granted) {
                        shadowOf(activity.getApplication()).grantPermissions(permissions);
                    }
                    int[] results = new int[Math.max(1, permissions.length)];
                    java.util.Arrays.fill(results, granted ? 0 : -1);
                    activity.onRequestPermissionsResult(Integer.parseInt(p[1]), permissions, results);
                } else if (p[0].equals("!key")) {
                    // Any word other than "up" means volume down. Only the down event's result is
                    // reported, and the up event's result is ignored.
                    int code = p[1].equals("up") ? KeyEvent.KEYCODE_VOLUME_UP : KeyEvent.KEYCODE_VOLUME_DOWN;
                    boolean consumed = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                    System.out.println("key " + (consumed ? "consumed" : "passed to the system"));
                } else if (p[0].equals("!back")) {
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else if (p[0].equals("!leave")) {
                    controller.userLeaving();
                } else if (p[0].equals("!resume")) {
                    // Passing through pause makes onResume run again on an already resumed
                    // activity.
                    controller.pause().resume();
                } else if (p[0].equals("!pip")) {
                    activity.onPictureInPictureModeChanged(Boolean.parseBoolean(p[1]));
                } else if (p[0].equals("!broadcast")) {
                    Intent intent = new Intent(p[1]).setPackage(activity.getPackageName());
                    // JSON integers arrive as Integer or Long and fractions as Double. A nested
                    // object becomes an Intent extra built from its "action" field, and everything
                    // else, null included, becomes its string form.
                    Map<?, ?> extras = p.length > 2 ? (Map<?, ?>) parse(p[2]) : Map.of();
                    for (Map.Entry<?, ?> e : extras.entrySet()) {
                        Object v = e.getValue();
                        String k = (String) e.getKey();
                        if (v instanceof Integer) {
                            intent.putExtra(k, (int) v);
                        } else if (v instanceof Long) {
                            intent.putExtra(k, (long) v);
                        } else if (v instanceof Boolean) {
                            intent.putExtra(k, (boolean) v);
                        } else if (v instanceof Double) {
                            intent.putExtra(k, (double) v);
                        } else if (v instanceof Map) {
                            intent.putExtra(k, new Intent((String) ((Map<?, ?>) v).get("action")));
                        } else {
                            intent.putExtra(k, String.valueOf(v));
                        }
                    }
                    if (shadowOf(activity.getApplication()).hasReceiverForIntent(intent)) {
                        activity.sendBroadcast(intent);
                    } else {
                        // No receiver filter takes it: address the app's receivers, as the system does with the app's PendingIntents.
                        for (ActivityInfo receiver : activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_RECEIVERS).receivers) {
                            activity.sendBroadcast(new Intent(intent).setClassName(activity, receiver.name));
                        }
                    }
                } else if (p[0].equals("!widget")) {
                    System.out.println(WidgetHost.show(activity.getApplicationContext()));
                } else {
                    System.out.println("unknown host event " + p[0]);
                }
                // After each handled line the looper runs 1 ms and the changes returned by
                // ServiceHost.pump are printed. Comment lines skip this through continue, and
                // failing lines skip it through the catch.
                idle(1);
                for (String change : ServiceHost.pump(activity.getApplication())) {
                    System.out.println(change);
                }
            } catch (Exception e) {
                // A failing line is reported and the loop goes on with the next one.
                System.out.println("host error " + e);
            }
        }
        // This lifecycle teardown is reached only after END.
        controller.pause().stop().destroy();
    }

    /** Sends one call from the Dart side and waits (10 s at most) for its reply; a later reply prints when it comes. */
    static String call(MainActivity activity, String channel, String method, Object arguments) throws InterruptedException {
        // For frame_preview with a map argument, width and height are handed to FrameHost before
        // dispatch, so both must be numbers in the map.
        if (channel.endsWith("/frame_preview") && arguments instanceof Map) {
            Map<?, ?> box = (Map<?, ?>) arguments;
            FrameHost.offer(((Number) box.get("width")).intValue(), ((Number) box.get("height")).intValue());
        }
        // One-element arrays let the reply lambda hand back its result, and answer also serves as
        // the lock shared by the reply callback and the waiting loop.
        String[] answer = new String[1];
        boolean[] late = new boolean[1];
        activity.flutterEngine.dartExecutor.binaryMessenger.dispatch(channel, StandardCodecs.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)), bytes -> {
            String text = answer(bytes);
            synchronized (answer) {
                // Once the wait below has returned "pending", a reply that comes later is printed
                // by itself.
                if (late[0]) {
                    System.out.println(text);
                }
                answer[0] = text;
            }
        });
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        // A picker, a settings screen or a permission dialog answers only with a later host event.
        for (int waited = 0; waited < 10000 && shadow.getNextStartedActivityForResult() == null && shadow.getLastRequestedPermission() == asked; waited += 10) {
            synchronized (answer) {
                if (answer[0] != null) {
                    return answer[0];
                }
            }
            idle(10);
            Thread.sleep(10);
        }
        synchronized (answer) {
            // late is set under the same lock the callback takes, so a reply racing the timeout is
            // either returned here or printed later, never lost.
            late[0] = answer[0] == null;
            return late[0] ? "pending" : answer[0];
        }
    }

    private static String answer(ByteBuffer reply) {
        // A null reply means no handler answered the channel.
        if (reply == null) {
            return "notImplemented";
        }
        // The order is set on the reply buffer itself. A first byte of 0 marks success followed by
        // one value (a true result gives "ok true"). Otherwise only the next two values, the error
        // code and message, are read and printed.
        ByteBuffer envelope = reply.order(ByteOrder.LITTLE_ENDIAN);
        MessageCodec codec = new MessageCodec();
        if (envelope.get() == 0) {
            return "ok " + json(codec.readValue(envelope));
        }
        return "error " + codec.readValue(envelope) + " " + codec.readValue(envelope);
    }

    /** Runs what is due on the main looper, with its clock moved on by millis. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The sentinel is a separate String instance compared with !=, so an input line reading "end
     * of input" does not end the loop.
     */
    private static final String END = new String("end of input");

    static Object parse(String text) throws Exception {
        return plain(new JSONTokener(text).nextValue());
    }

    private static Object plain(Object json) throws Exception {
        // An object whose only key is "base64" always becomes a byte[], so a real map with just
        // that key cannot be passed.
        if (json instanceof JSONObject && ((JSONObject) json).length() == 1 && ((JSONObject) json).has("base64")) {
            return Base64.decode(((JSONObject) json).getString("base64"), Base64.DEFAULT);
        }
        if (json instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            // LinkedHashMap keeps the order in which JSONObject yields its keys.
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(plain(((JSONArray) json).get(i)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null, and numbers, strings and booleans pass through as
        // JSONTokener produced them.
        return json == JSONObject.NULL ? null : json;
    }

    /** JSON text of a decoded value: map keys sorted, a byte[] as {"base64": "..."}, the form parse() turns back into a byte[]. */
    static String json(Object value) {
        if (value instanceof String) {
            // quote writes "/" as "\/", and the replace undoes that so paths print plainly.
            return JSONObject.quote((String) value).replace("\\/", "/");
        }
        if (value instanceof byte[]) {
            return "{\"base64\":\"" + Base64.encodeToString((byte[]) value, Base64.NO_WRAP) + "\"}";
        }
        StringJoiner items;
        if (value instanceof Map) {
            items = new StringJoiner(",", "{", "}");
            // Sorting the stringified keys makes equal maps print identically whatever their
            // insertion order. Keys that stringify alike collapse, with the last one winning.
            Map<String, Object> sorted = new TreeMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> sorted.put(String.valueOf(k), v));
            sorted.forEach((k, v) -> items.add(JSONObject.quote(k) + ":" + json(v)));
        } else if (value instanceof List) {
            items = new StringJoiner(",", "[", "]");
            for (Object item : (List<?>) value) {
                items.add(json(item));
            }
        } else if (value != null && value.getClass().isArray()) {
            items = new StringJoiner(",", "[", "]");
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(json(Array.get(value, i)));
            }
        } else {
            // Numbers, booleans and null print through String.valueOf, so null becomes "null". Any
            // other object prints its toString unquoted.
            return String.valueOf(value);
        }
        return items.toString();
    }
}
