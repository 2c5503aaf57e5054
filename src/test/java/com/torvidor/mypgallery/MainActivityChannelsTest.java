/*
 * Drives MainActivity's platform channels the way Dart would. Each call is encoded with the
 * standard method codec and dispatched through the engine's binary messenger, and its reply
 * envelope is decoded into a value, an "error CODE" string or "notImplemented". Messages the
 * activity sends towards Dart are caught by the static DartMessenger.dartSide hook and collected
 * in toDart, so a test can check the last one. Calls that wait for an activity or permission
 * result are sent first, then the result is fed to the activity, and only then is the reply read.
 */
package com.torvidor.mypgallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityManager;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public final class MainActivityChannelsTest {
    /**
     * Kept so tests can drive lifecycle steps (userLeaving, pause, resume) on the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Calls sent towards Dart, decoded and in send order; each test instance starts with an empty
     * list.
     */
    private final List<MethodCall> toDart = new ArrayList<>();

    @Before
    public void start() {
        // The hook is static, so it is set before the activity is built to catch messages sent
        // during setup; the back-press test swaps in its own hook.
        DartMessenger.dartSide = (channel, message) -> toDart.add(StandardCodecs.INSTANCE.decodeMethodCall(message));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Dispatches without waiting for an answer; the one-element array lets the lambda store the
     * reply. Only the first reply is kept, and a null reply (no handler answered) is stored as an
     * empty buffer, which reply turns into "notImplemented".
     */
    private ByteBuffer[] send(String channel, String method, Object args) {
        ByteBuffer[] box = new ByteBuffer[1];
        activity.flutterEngine.dartExecutor.binaryMessenger.dispatch("com.mypgallery.app/" + channel, StandardCodecs.INSTANCE.encodeMethodCall(new MethodCall(method, args)),
                bytes -> box[0] = box[0] != null ? box[0] : bytes != null ? bytes : ByteBuffer.allocate(0));
        idle();
        return box;
    }

    private Object reply(ByteBuffer[] box) throws Exception {
        // Polls at most 500 times at 10 ms, about five seconds, draining the main looper each
        // round so that replies posted back from other threads get delivered.
        for (int i = 0; i < 500 && box[0] == null; i++) {
            Thread.sleep(10);
            idle();
        }
        // Rewound so the envelope is read from its first byte: 0 marks success followed by the
        // value; any other first byte is an error envelope whose next value is the code, giving
        // strings such as "error BUSY".
        ByteBuffer envelope = box[0].rewind();
        return !envelope.hasRemaining() ? "notImplemented" : envelope.get() == 0 ? new MessageCodec().readValue(envelope) : "error " + new MessageCodec().readValue(envelope);
    }

    private Object call(String channel, String method, Object args) throws Exception {
        return reply(send(channel, method, args));
    }

    private Object folder(String method, Object args) throws Exception {
        return call("folder", method, args);
    }

    /**
     * Robolectric's main looper only runs queued work when told to, so every dispatch and
     * broadcast is followed by this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws an index error when nothing has been sent towards Dart.
     */
    private MethodCall last() {
        return toDart.get(toDart.size() - 1);
    }

    @Test
    public void deviceFactsAndRestartInNewTask() throws Exception {
        // The SDK level in the text matches the 35 the shared-write test restores after its
        // override.
        assertTrue(((String) folder("deviceInfo", null)).contains("(SDK 35), ABI "));
        assertTrue((Long) folder("freeCacheBytes", null) >= 0);
        assertEquals(false, folder("isTelevision", null));
        // Setting the leanback feature flips the next answer, so isTelevision reads the package
        // manager on every call.
        shadowOf(activity.getPackageManager()).setSystemFeature("android.software.leanback", true);
        assertEquals(true, folder("isTelevision", null));
        assertEquals("notImplemented", folder("bogus", null));
        boolean[] exited = {false};
        // restartApp triggers a JVM exit with status 0; this manager turns the first such exit
        // into an exception so the test JVM survives, and records that the exit was attempted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
                if (perm.getName().equals("exitVM.0") && !exited[0]) {
                    exited[0] = true;
                    throw new SecurityException("exit");
                }
            }
        });
        ByteBuffer[] box = send("folder", "restartApp", null);
        // Removed as soon as the call has run, so the rest of the test runs without it.
        System.setSecurityManager(null);
        assertNull(reply(box));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The relaunch must target MainActivity with exactly the flags 0x10008000.
        assertEquals(List.of(MainActivity.class.getName(), 0x10008000), List.of(started.getComponent().getClassName(), started.getFlags()));
        assertTrue(exited[0]);
    }

    @Test
    public void privacyOverlaySecureWindowAndIdleSemantics() throws Exception {
        // With hide-in-recents on, leaving the app puts the overlay view up and sets bit 8192 of
        // the window flags; pausing and resuming removes both again.
        folder("setHideInRecents", Map.of("hide", true));
        controller.userLeaving();
        assertNotNull(activity.overlayView);
        assertEquals(8192, activity.getWindow().getAttributes().flags & 8192);
        controller.pause().resume();
        assertNull(activity.overlayView);
        assertEquals(0, activity.getWindow().getAttributes().flags & 8192);
        // Blocking screen capture sets the same window bit outside of the leave/resume cycle.
        folder("setBlockScreenCapture", Map.of("block", true));
        assertEquals(8192, activity.getWindow().getAttributes().flags & 8192);
        FlutterJNI jni = activity.flutterEngine.accessibilityChannel.flutterJNI;
        // Forced on so the effect of turnOffIdleSemantics can be observed.
        jni.semanticsEnabled = true;
        AccessibilityManager a11y = activity.getSystemService(AccessibilityManager.class);
        assertEquals(false, folder("hasScreenReader", null));
        // The call does not switch semantics off by itself; they only go off once the
        // accessibility state later changes to enabled.
        folder("turnOffIdleSemantics", null);
        assertTrue(jni.semanticsEnabled);
        shadowOf(a11y).setEnabled(true);
        assertFalse(jni.semanticsEnabled);
        // Accessibility being enabled is not enough for hasScreenReader: it turns true only once
        // an enabled service is listed.
        shadowOf(a11y).setEnabledAccessibilityServiceList(List.of(new AccessibilityServiceInfo()));
        assertEquals(true, folder("hasScreenReader", null));
    }

    @Test
    public void rendererChoiceAppliesAtNextStartAndProbesReport() throws Exception {
        // Copied into a TreeMap so the keys print in sorted order and the string compare is
        // stable.
        assertEquals("{choice=auto, shield=false, skia=false, vulkan=null}", new TreeMap<>((Map<?, ?>) folder("rendererInfo", null)).toString());
        // The choice is stored now but only takes effect when the engine is next created.
        folder("setRenderer", Map.of("choice", "skia"));
        FeatureInfo vulkan = new FeatureInfo();
        vulkan.name = "android.hardware.vulkan.version";
        // Packs major version 1 from bit 22 and minor 3 from bit 12; rendererInfo reports this as
        // "1.3".
        vulkan.version = 1 << 22 | 3 << 12;
        shadowOf(activity.getPackageManager()).addSystemAvailableFeature(vulkan);
        // Rebuilds activity and engine; the stored skia choice turns into the impeller-off shell
        // argument and skia=true.
        start();
        assertTrue(activity.flutterEngine.shellArgs.contains("--enable-impeller=false"));
        assertEquals("{choice=skia, shield=false, skia=true, vulkan=1.3}", new TreeMap<>((Map<?, ?>) folder("rendererInfo", null)).toString());
        // A hardware-accelerated HEVC decoder is registered so probeDecoders lists it with its
        // hardware label.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.test.hevc.decoder").setIsHardwareAccelerated(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/hevc", 1920, 1080)).setColorFormats(new int[]{21}).build()).build());
        assertTrue(((String) folder("probeDecoders", null)).contains("video/hevc: c2.test.hevc.decoder (hardware, max "));
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashFileHandler);
        Throwable[] handedOn = new Throwable[1];
        // A handler writes the crash to last_java_crash.txt and passes the throwable on to the
        // handler it wraps; lastExitReport then reports that file's text together with the process
        // exit info.
        new CrashFileHandler(new File(activity.getFilesDir(), "last_java_crash.txt"), (t, e) -> handedOn[0] = e)
                .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals("boom", handedOn[0].getMessage());
        // The exit info's reason 4 and status 1 must appear verbatim in the report.
        shadowOf(activity.getSystemService(ActivityManager.class)).addApplicationExitInfo(activity.getPackageName(), Process.myPid(), 4, 1);
        String report = (String) folder("lastExitReport", null);
        assertTrue(report, report.contains("IllegalStateException: boom") && report.contains("reason 4, status 1"));
    }

    @Test
    public void allFilesAccessSharedWriteAndFilePickAnswerTheirResults() throws Exception {
        // Registers the external storage directory so the Environment paths used by the channel
        // resolve.
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        // App-op mode 2 makes hasAllFilesAccess read false, and it stays that way for the settings
        // result below.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage", Process.myUid(), activity.getPackageName(), 2);
        assertEquals(false, folder("hasAllFilesAccess", null));
        // The first request is left pending; a second one while it waits is answered BUSY at once.
        ByteBuffer[] asked = send("folder", "requestAllFilesAccess", null);
        assertEquals("error BUSY", folder("requestAllFilesAccess", null));
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Feeding the settings result for request code 9316 answers the pending call with false
        // even though the result code is -1, matching the still-denied app-op.
        activity.onActivityResult(9316, -1, null);
        assertEquals(false, reply(asked));
        // At SDK 35 shared write is answered true right away, with no permission prompt to answer.
        assertEquals(true, folder("requestSharedWrite", null));
        // Lowered to 29 so the permission branch is taken; the finally block restores 35 so later
        // checks see the usual level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            asked = send("folder", "requestSharedWrite", null);
            // A grant result of 0 for the requested code makes the pending call answer true.
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[]{"w"}, new int[]{0});
            assertEquals(true, reply(asked));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        asked = send("folder", "pickFile", null);
        // A cancelled pick (result code 0) answers null.
        activity.onActivityResult(9312, 0, null);
        assertNull(reply(asked));
    }

    @Test
    public void pickedTreeIsWrittenReadAndDeletedAndPathsMap() throws Exception {
        // The temp folder is served by TestDocumentsProvider, and this is the tree URI of its
        // "root" folder.
        Uri tree = TestDocumentsProvider.register(Files.createTempDirectory("docs").toFile());
        ByteBuffer[] picked = send("folder", "pickFolder", null);
        // Completing the pick stores a persistable permission for the tree, hence exactly one
        // persisted grant.
        activity.onActivityResult(9310, -1, new Intent().setData(tree));
        assertEquals(tree.toString(), reply(picked));
        assertEquals(1, activity.getContentResolver().getPersistedUriPermissions().size());
        // A mutable map so bytes can be swapped and removed later; the subfolder "x//y/" has an
        // empty segment and a trailing slash and still writes.
        Map<String, Object> args = new HashMap<>(Map.of("treeUri", tree.toString(), "subfolder", "x//y/", "fileName", "a.jpg", "bytes", new byte[]{1, 2}));
        String written = (String) folder("writeFile", args);
        args.put("bytes", new byte[]{3});
        // Writing the same file name again returns the same URI and replaces the content, as the
        // read of {3} shows.
        assertEquals(written, folder("writeFile", args));
        assertArrayEquals(new byte[]{3}, (byte[]) folder("readFile", Map.of("uri", written)));
        assertEquals(true, folder("deleteEntry", Map.of("uri", written)));
        // Reading a deleted document answers null instead of an error.
        assertNull(folder("readFile", Map.of("uri", written)));
        assertEquals(written, folder("writeFile", args));
        args.remove("bytes");
        // Without bytes the write is refused with the BAD_ARGS code.
        assertEquals("error BAD_ARGS", folder("writeFile", args));
        folder("releasePermission", Map.of("treeUri", tree.toString()));
        assertEquals(0, activity.getContentResolver().getPersistedUriPermissions().size());
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // A primary-volume tree maps under the external storage root with the trailing slash
        // dropped: "primary:/DCIM/Camera/" becomes root + "/DCIM/Camera".
        assertEquals(root + "/DCIM/Camera", folder("treeToPath", Map.of("treeUri", "content://com.android.externalstorage.documents/tree/primary%3A%2FDCIM%2FCamera%2F")));
        // A raw downloads tree maps straight to the path after "raw:".
        assertEquals("/sdcard/x", folder("treeToPath", Map.of("treeUri", "content://com.android.providers.downloads.documents/tree/raw%3A%2Fsdcard%2Fx")));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), folder("publicDownloadsPath", null));
        folder("scanPath", Map.of("path", root + "/a.jpg"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(root + "/a.jpg"));
    }

    @Test
    public void pipEntersArmedOrClampedAndItsButtonReachesDart() throws Exception {
        // Without the picture-in-picture feature, enter answers false.
        assertEquals(false, call("pip", "enter", Map.of()));
        shadowOf(activity.getPackageManager()).setSystemFeature("android.software.picture_in_picture", true);
        assertEquals(true, call("pip", "isSupported", null));
        // Armed with a 9:16 ratio, so merely leaving the app enters picture-in-picture.
        call("pip", "setAutoEnterArmed", Map.of("armed", true, "aspectRatioNumerator", 9, "aspectRatioDenominator", 16));
        controller.userLeaving();
        assertTrue(activity.isInPictureInPictureMode());
        // 4000/1000 is 4.0, wider than allowed, so the stored ratio is clamped to 239/100.
        assertEquals(true, call("pip", "enter", Map.of("aspectRatioNumerator", 4000, "aspectRatioDenominator", 1000)));
        assertEquals(new Rational(239, 100), activity.aspectRatio);
        // The broadcast is limited to this package; its control_type is forwarded to Dart as
        // onPipControl.
        activity.sendBroadcast(new Intent("com.torvidor.mypgallery.PIP_CONTROL").setPackage(activity.getPackageName()).putExtra("control_type", 0));
        idle();
        assertEquals(List.of("onPipControl", 0), List.of(last().method, last().arguments));
        // The first action's title follows the playback state: Play while not playing, Pause after
        // isPlaying is true.
        assertEquals("Play", activity.buildPipParams().getActions().get(0).getTitle());
        call("pip", "updatePlaybackState", Map.of("isPlaying", true));
        assertEquals("Pause", activity.buildPipParams().getActions().get(0).getTitle());
        activity.onPictureInPictureModeChanged(false);
        assertEquals(List.of("onModeChanged", false), List.of(last().method, last().arguments));
    }

    @Test
    public void suppressedVolumeKeysGoToDart() throws Exception {
        // This channel takes a bare boolean, not a map.
        call("volume_nav", "setSuppressed", true);
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(List.of("onVolumeKey", true), List.of(last().method, last().arguments));
        call("volume_nav", "setSuppressed", false);
        // Cleared so the emptiness check below sees only the unsuppressed key event.
        toDart.clear();
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(toDart.isEmpty());
    }

    @Test
    public void appearanceEnablesExactlyOneLauncherAlias() throws Exception {
        // Choosing icon "notes" and name "Clock" must enable the single alias named after both.
        assertEquals(true, call("launcher_icon", "setAppearance", Map.of("icon", "notes", "name", "Clock")));
        PackageManager pm = activity.getPackageManager();
        List<String> enabled = new ArrayList<>();
        // Disabled components are included so every alias is listed; only aliases (targetActivity
        // set) whose setting reads 1 are counted.
        for (ActivityInfo alias : pm.getPackageInfo(activity.getPackageName(), PackageManager.MATCH_DISABLED_COMPONENTS | 1).activities) {
            if (alias.targetActivity != null && pm.getComponentEnabledSetting(new ComponentName(activity, alias.name)) == 1) {
                enabled.add(alias.name);
            }
        }
        assertEquals(List.of("com.torvidor.mypgallery.MainActivityNotesNameClock"), enabled);
        // An unknown icon is refused with the ERROR code.
        assertEquals("error ERROR", call("launcher_icon", "setAppearance", Map.of("icon", "bogus")));
    }

    @Test
    public void backPressPopsTheDartRouteInsteadOfFinishing() {
        List<String> navigation = new ArrayList<>();
        // Records channel and method of every outgoing message instead of decoding with the
        // standard codec.
        DartMessenger.dartSide = (channel, message) -> navigation.add(channel + " " + PlatformCodec.DEFAULT.decodeMethodCall(message).method);
        // A full down and up press must produce exactly one popRoute, and the activity must not
        // finish.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(List.of("flutter/navigation popRoute"), navigation);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void processTextActionRunsTheChosenActivityAndAnswersItsText() throws Exception {
        ResolveInfo translate = new ResolveInfo();
        translate.activityInfo = new ActivityInfo();
        translate.activityInfo.packageName = "com.example.translate";
        translate.activityInfo.name = "com.example.translate.Translate";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), translate);
        // An activity id that matches no registered text processor is answered as an error.
        assertEquals("error error Text processing activity not found",
                Launcher.call(activity, "flutter/processtext", "ProcessText.processTextAction", List.of("nope", "hola", false)));
        ByteBuffer[] box = new ByteBuffer[1];
        // The raw reply is stored; it only arrives once the started activity's result is fed back.
        activity.flutterEngine.dartExecutor.binaryMessenger.dispatch("flutter/processtext", StandardCodecs.INSTANCE.encodeMethodCall(
                new MethodCall("ProcessText.processTextAction", List.of(translate.activityInfo.name, "hola", false))), bytes -> box[0] = bytes);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(List.of(translate.activityInfo.name, "hola"), List.of(started.intent.getComponent().getClassName(), started.intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT)));
        // The returned text answers the pending call.
        activity.onActivityResult(started.requestCode, -1, new Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "hello"));
        assertEquals("hello", reply(box));
    }
}
