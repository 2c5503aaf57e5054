/*
 * Robolectric tests that drive the app's channels the way Dart would. Each call is encoded with
 * the standard codec, dispatched into the activity engine's messenger, and answered through a
 * reply callback. Calls the app makes toward Dart are decoded into toDart. call() drains both
 * background executors and the main looper until a reply arrives. The tests then check the
 * results, broadcasts, notifications, widgets and alarms that follow.
 */
package com.torvidor.mypgallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.DartMessenger;
import unnamed.FrameHost;
import unnamed.MessageCodec;
import unnamed.MethodCall;
import unnamed.ProgressNotifier;
import unnamed.ServiceHost;
import unnamed.StandardCodecs;
import unnamed.UpscaleSupport;
import unnamed.VideoFrameExtractor;
import unnamed.WidgetHost;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    private static final String P = "com.mypgallery.app/";
    private MainActivity activity;
    /**
     * Calls the app made toward Dart, recorded in order by the hook installed in start().
     */
    private final List<MethodCall> toDart = new ArrayList<>();

    @Before
    public void start() {
        // Hooked before the activity is built, so calls made during setup are captured too.
        DartMessenger.dartSide = (channel, message) -> toDart.add(StandardCodecs.INSTANCE.decodeMethodCall(message));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Sends a call as Dart would and returns the reply: the success value, or "error CODE". */
    private Object call(String channel, String method, Object args) throws Exception {
        Object[] reply = new Object[1];
        activity.flutterEngine.dartExecutor.binaryMessenger.dispatch(channel, StandardCodecs.INSTANCE.encodeMethodCall(new MethodCall(method, args)), bytes -> reply[0] = bytes);
        // At most 100 rounds of about 10 ms each. Each round waits for an empty task on each
        // executor, which for the single-thread upscale executor means earlier jobs are done, then
        // runs the main looper so posted replies are delivered.
        for (int i = 0; i < 100 && reply[0] == null; i++) {
            UpscaleSupport.executor.submit(() -> { }).get();
            VideoFrameExtractor.executor.submit(() -> { }).get();
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first byte is 0 for a success envelope, with the value after it. Otherwise the first
        // value read is the error code, which gives strings such as "error bad_args". With no
        // reply by now, the null cast throws here.
        ByteBuffer envelope = ((ByteBuffer) reply[0]).rewind();
        return envelope.get() == 0 ? new MessageCodec().readValue(envelope) : "error " + new MessageCodec().readValue(envelope);
    }

    /**
     * Clears toDart, sends an install-status broadcast straight to UpdateInstallReceiver, runs the
     * main looper, and returns the first call made toward Dart.
     */
    private MethodCall status(int code, String message, Intent confirm) {
        toDart.clear();
        Intent broadcast = new Intent("com.torvidor.mypgallery.UPDATE_INSTALL_STATUS").setClass(activity, UpdateInstallReceiver.class)
                .putExtra(PackageInstaller.EXTRA_STATUS, code).putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, message).putExtra(Intent.EXTRA_INTENT, confirm);
        activity.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        return toDart.get(0);
    }

    @Test
    public void installCommitsSessionAndStatusReachesDart() throws Exception {
        File apk = new File(activity.getCacheDir(), "update.apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        assertNull(call(P + "updater", "install", Map.of("path", apk.getPath())));
        // The committed session is looked up through the package installer and must belong to this
        // app's package.
        PackageInstaller.SessionInfo session = activity.getPackageManager().getPackageInstaller().getMySessions().get(0);
        assertEquals(activity.getPackageName(), session.getAppPackageName());
        assertEquals("error missing_file", call(P + "updater", "install", Map.of("path", "/nope")));
        assertEquals(List.of(android.os.Build.SUPPORTED_ABIS), call(P + "updater", "supportedAbis", null));
        assertEquals(false, call(P + "updater", "canInstall", null));

        // PackageInstaller codes: 3 is STATUS_FAILURE_ABORTED and maps to aborted, 0 is
        // STATUS_SUCCESS, and -1 is STATUS_PENDING_USER_ACTION. Without a confirmation intent, -1
        // reports the message "no confirmation intent".
        assertEquals("onInstallStatus", status(3, "user said no", null).method);
        assertEquals(Map.of("status", "aborted", "message", "user said no"), toDart.get(0).arguments);
        assertEquals("success", ((Map<?, ?>) status(0, null, null).arguments).get("status"));
        assertEquals("no confirmation intent", ((Map<?, ?>) status(-1, null, null).arguments).get("message"));
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        // With a confirmation intent, the status is pendingUserAction and that intent is the next
        // activity started.
        assertEquals("pendingUserAction", ((Map<?, ?>) status(-1, null, confirm).arguments).get("status"));
        assertEquals(confirm.getAction(), shadowOf((Application) activity.getApplicationContext()).getNextStartedActivity().getAction());
    }

    @Test
    public void keepAliveRunsForegroundServiceUntilStopped() throws Exception {
        Application app = (Application) activity.getApplicationContext();
        // The first update starts the foreground service; pump returns the service host's recorded
        // lines, beginning with the start.
        assertNull(call(P + "download_keepalive", "update", Map.of("count", 2, "percent", 40, "text", "a.jpg")));
        List<String> lines = ServiceHost.pump(app);
        assertEquals("service " + DownloadKeepAliveService.class.getName() + " started", lines.get(0));
        Notification shown = shadowOf(DownloadKeepAliveService.instance).getLastForegroundNotification();
        assertEquals("Downloading: 2 files", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // A percent of 40 appears as the progress extra, and a count of 2 gives the plural
        // "files".
        assertEquals(40, shown.extras.getInt(Notification.EXTRA_PROGRESS));
        // No percent is passed, so the expected line shows an indeterminate bar with the paused
        // prefix. The service already runs, so the notification is reposted under NOTIFICATION_ID
        // instead of starting the service again.
        call(P + "download_keepalive", "update", Map.of("count", 3, "text", "b.jpg", "paused", true));
        assertEquals(List.of("notification " + ProgressNotifier.NOTIFICATION_ID + " Paused: 3 files | b.jpg | indeterminate"), ServiceHost.pump(app));
        // stop answers null, the service reports that it stopped, and its static instance is
        // cleared.
        assertNull(call(P + "download_keepalive", "stop", null));
        assertTrue(ServiceHost.pump(app).contains("service " + DownloadKeepAliveService.class.getName() + " stopped"));
        assertNull(DownloadKeepAliveService.instance);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void upscaleAnswersScaledPng() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 4x3 PNG; at scale 2 each side doubles, so both the decoded image and the
        // reported size are 8x6.
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Map<?, ?> answer = (Map<?, ?>) call(P + "upscale", "upscale", Map.of("bytes", png.toByteArray(), "scale", 2));
        byte[] bytes = (byte[]) answer.get("bytes");
        Bitmap scaled = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertArrayEquals(new int[]{8, 6, 8, 6}, new int[]{scaled.getWidth(), scaled.getHeight(), (Integer) answer.get("width"), (Integer) answer.get("height")});
        // Scale 0 fails validation before any work starts, while two bytes that are not an image
        // fail later, during decoding.
        assertEquals("error bad_args", call(P + "upscale", "upscale", Map.of("bytes", png.toByteArray(), "scale", 0)));
        assertEquals("error upscale_failed", call(P + "upscale", "upscale", Map.of("bytes", new byte[]{1, 2}, "scale", 2)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void framePreviewAnswersJpegOfFittedFrame() throws Exception {
        // The expected 160x120 answer fits a 320x240 video into the 160x160 box: both sides are
        // halved, which keeps the 4:3 shape.
        FrameHost.offer(160, 160);
        Map<?, ?> frame = (Map<?, ?>) call(P + "frame_preview", "extractFrame", Map.of("bytes", new byte[]{0, 0, 0, 24}, "width", 160, "height", 160));
        byte[] jpeg = (byte[]) frame.get("jpeg");
        // Read little-endian, the first two bytes must give 0xD8FF, that is FF followed by D8, the
        // JPEG start-of-image marker.
        assertEquals(0xD8FF, (jpeg[1] & 0xFF) << 8 | jpeg[0] & 0xFF);
        assertEquals(List.of(160, 120, "video/avc", "320x240"), List.of(frame.get("width"), frame.get("height"), frame.get("mime"), frame.get("videoSize")));
        // Width 0 is rejected as bad_args before extraction; one byte of input with valid sizes
        // fails inside extraction as frame_failed.
        assertEquals("error bad_args", call(P + "frame_preview", "extractFrame", Map.of("bytes", new byte[]{1}, "width", 0, "height", 90)));
        assertEquals("error frame_failed", call(P + "frame_preview", "extractFrame", Map.of("bytes", new byte[]{1}, "width", 20, "height", 20)));
    }

    @Test
    public void widgetShowsWhatTheAppSavedAndOpensTheApp() throws Exception {
        // Before any data is saved, every count shows 0 and the tap target is MainActivity.
        assertEquals("Photos: 0 / Videos: 0 / Actors: 0 (tap: " + MainActivity.class.getName() + ")", WidgetHost.show(activity));
        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
        int bound = manager.getAppWidgetIds(new ComponentName(activity, MyPGalleryWidget.class))[0];
        // Saves data through the home_widget channel: a photo count of 12 and a label that the
        // widget then shows instead of its default.
        call("home_widget", "saveWidgetData", Map.of("id", "photos_count", "data", 12));
        call("home_widget", "saveWidgetData", Map.of("id", "label_photos", "data", "Fotos"));
        assertEquals(true, call("home_widget", "updateWidget", Map.of("name", "MyPGalleryWidget")));
        // Runs queued main-thread work before the bound widget's view is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Fotos: 12", ((TextView) shadowOf(manager).getViewFor(bound).findViewById(R.id.widget_photos)).getText().toString());
    }

    @Test
    public void enablingArmsAnAlarmForEachFutureTimeOrClears() throws Exception {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = activity.getSharedPreferences("InternalHomeWidgetPreferences", 0);
        String key = "scheduledUpdates." + MyPGalleryWidget.class.getName();
        Intent enabled = new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(activity, MyPGalleryWidget.class);
        // Stored times are 90 s ahead, 5 s past and 60 s ahead. Enabling should arm alarms only
        // for the two future times, in ascending order, and rewrite the stored list to just those.
        prefs.edit().putString(key, new JSONArray(List.of(now + 90000, now - 5000, now + 60000)).toString()).commit();
        activity.sendBroadcast(enabled);
        shadowOf(Looper.getMainLooper()).idle();
        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        List<Long> armed = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            armed.add(alarm.getTriggerAtMs());
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            // Each alarm's pending intent must be an APPWIDGET_UPDATE aimed at MyPGalleryWidget.
            assertEquals(List.of(AppWidgetManager.ACTION_APPWIDGET_UPDATE, MyPGalleryWidget.class.getName()), List.of(fired.getAction(), fired.getComponent().getClassName()));
        }
        assertEquals(List.of(now + 60000, now + 90000), armed);
        assertEquals(new JSONArray(List.of(now + 60000, now + 90000)).toString(), prefs.getString(key, null));
        // With only a past time left, enabling arms nothing and removes the key entirely.
        prefs.edit().putString(key, new JSONArray(List.of(now - 5000)).toString()).commit();
        activity.sendBroadcast(enabled);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertFalse(prefs.contains(key));
    }
}
