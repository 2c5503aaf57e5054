package com.torvidor.mypgallery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.DocumentsContract;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import unnamed.CrashFileHandler;
import unnamed.MessageCodec;
import unnamed.MethodCall;
import unnamed.StandardCodecs;
import unnamed.re0;

@RunWith(RobolectricTestRunner.class)
public final class MainActivityChannelsTest {
    private static final String P = "com.mypgallery.app/";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private final List<MethodCall> toDart = new ArrayList<>();

    @Before
    public void start() {
        re0.dartSide = (channel, message) -> toDart.add(StandardCodecs.INSTANCE.decodeMethodCall(message));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Sends a call as Dart does; the returned box gets the reply envelope. */
    private ByteBuffer[] send(String channel, String method, Object args) {
        ByteBuffer[] box = new ByteBuffer[1];
        activity.flutterEngine.b.l.dispatch(P + channel, StandardCodecs.INSTANCE.encodeMethodCall(new MethodCall(method, args)), bytes -> box[0] = bytes);
        shadowOf(Looper.getMainLooper()).idle();
        return box;
    }

    /** The reply's value, "error CODE", or "notImplemented"; waits for replies from worker threads. */
    private Object reply(ByteBuffer[] box) throws Exception {
        for (int i = 0; i < 500 && box[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (box[0] == null) {
            return "notImplemented";
        }
        ByteBuffer envelope = box[0].rewind();
        return envelope.get() == 0 ? new MessageCodec().readValue(envelope) : "error " + new MessageCodec().readValue(envelope);
    }

    private Object call(String channel, String method, Object args) throws Exception {
        return reply(send(channel, method, args));
    }

    private boolean secure() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void deviceInfoCacheAndTelevision() throws Exception {
        assertTrue(((String) call("folder", "deviceInfo", null)).contains("(SDK 35), ABI "));
        assertTrue((Long) call("folder", "freeCacheBytes", null) >= 0);
        assertEquals(false, call("folder", "isTelevision", null));
        shadowOf(activity.getPackageManager()).setSystemFeature("android.software.leanback", true);
        assertEquals(true, call("folder", "isTelevision", null));
        assertEquals("notImplemented", call("folder", "bogus", null));
    }

    @Test
    public void restartAppRepliesStartsNewTaskAndExits() throws Exception {
        int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        ByteBuffer[] box;
        try {
            box = send("folder", "restartApp", null);
        } finally {
            System.setSecurityManager(previous);
        }
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        assertEquals(0, exitStatus[0]);
    }

    @Test
    public void hiddenInRecentsCoversOnLeaveAndBlocksCapture() throws Exception {
        call("folder", "setHideInRecents", Map.of("hide", true));
        controller.userLeaving();
        assertNotNull(activity.overlayView);
        assertTrue(secure());
        controller.pause().resume();
        assertNull(activity.overlayView);
        assertEquals(false, secure());
        call("folder", "setBlockScreenCapture", Map.of("block", true));
        assertTrue(secure());
    }

    @Test
    public void idleSemanticsTurnOffWhenAccessibilityHasNoScreenReader() throws Exception {
        FlutterJNI jni = (FlutterJNI) activity.flutterEngine.e.i;
        jni.semanticsEnabled = true;
        AccessibilityManager a11y = activity.getSystemService(AccessibilityManager.class);
        assertEquals(false, call("folder", "hasScreenReader", null));
        call("folder", "turnOffIdleSemantics", null);
        assertTrue(jni.semanticsEnabled);
        shadowOf(a11y).setEnabled(true);
        assertEquals(false, jni.semanticsEnabled);
        shadowOf(a11y).setEnabledAccessibilityServiceList(List.of(new AccessibilityServiceInfo()));
        assertEquals(true, call("folder", "hasScreenReader", null));
    }

    @Test
    public void rendererChoiceAppliesAtNextStart() throws Exception {
        assertEquals(Map.of("choice", "auto", "skia", false, "shield", false), withoutVulkan(call("folder", "rendererInfo", null)));
        call("folder", "setRenderer", Map.of("choice", "skia"));
        FeatureInfo vulkan = new FeatureInfo();
        vulkan.name = "android.hardware.vulkan.version";
        vulkan.version = 1 << 22 | 3 << 12;
        shadowOf(activity.getPackageManager()).addSystemAvailableFeature(vulkan);
        start();
        assertTrue(activity.flutterEngine.shellArgs.contains("--enable-impeller=false"));
        Map<?, ?> info = (Map<?, ?>) call("folder", "rendererInfo", null);
        assertEquals(List.of("skia", true, "1.3"), List.of(info.get("choice"), info.get("skia"), info.get("vulkan")));
    }

    private static Map<?, ?> withoutVulkan(Object info) {
        Map<?, ?> map = new HashMap<>((Map<?, ?>) info);
        assertNull(map.remove("vulkan"));
        return map;
    }

    @Test
    public void probesReportDecodersAndLastCrash() throws Exception {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.test.hevc.decoder").setIsHardwareAccelerated(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createVideoFormat("video/hevc", 1920, 1080)).setColorFormats(new int[]{21}).build()).build());
        assertTrue(((String) call("folder", "probeDecoders", null)).contains("video/hevc: c2.test.hevc.decoder (hardware, max "));
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        try {
            new CrashFileHandler(new File(activity.getFilesDir(), "last_java_crash.txt"), Thread.getDefaultUncaughtExceptionHandler())
                    .uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals("boom", handedOn[0].getMessage());
        shadowOf(activity.getSystemService(android.app.ActivityManager.class)).addApplicationExitInfo(activity.getPackageName(), Process.myPid(), 4, 1);
        String report = (String) call("folder", "lastExitReport", null);
        assertTrue(report, report.contains("IllegalStateException: boom") && report.contains("reason 4, status 1"));
    }

    @Test
    public void allFilesAccessAndSharedWriteAnswerTheirResults() throws Exception {
        shadowOf(activity.getPackageManager()).setPackagesForUid(Process.myUid(), activity.getPackageName());
        shadowOf(activity.getSystemService(android.os.storage.StorageManager.class)).addStorageVolume(new org.robolectric.shadows.StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal", Process.myUserHandle(), "mounted").setIsPrimary(true).build());
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage", Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        assertEquals(false, call("folder", "hasAllFilesAccess", null));
        ByteBuffer[] asked = send("folder", "requestAllFilesAccess", null);
        assertEquals("error BUSY", call("folder", "requestAllFilesAccess", null));
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        activity.onActivityResult(9316, -1, null);
        assertEquals(false, reply(asked));
        assertEquals(true, call("folder", "requestSharedWrite", null));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            asked = send("folder", "requestSharedWrite", null);
            assertEquals(9314, shadowOf(activity).getLastRequestedPermission().requestCode);
            activity.onRequestPermissionsResult(9314, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
            assertEquals(true, reply(asked));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void pickedTreeIsWrittenReadAndDeletedThroughSaf() throws Exception {
        Uri tree = TestDocumentsProvider.register(tmp.getRoot());
        ByteBuffer[] picked = send("folder", "pickFolder", null);
        assertEquals("error BUSY", call("folder", "pickFolder", null));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        activity.onActivityResult(9310, -1, new Intent().setData(tree));
        assertEquals(tree.toString(), reply(picked));
        assertEquals(1, activity.getContentResolver().getPersistedUriPermissions().size());
        Map<String, Object> args = new HashMap<>(Map.of("treeUri", tree.toString(), "subfolder", "x//y/", "fileName", "a.jpg", "bytes", new byte[]{1, 2}));
        String written = (String) call("folder", "writeFile", args);
        args.put("bytes", new byte[]{3});
        assertEquals(written, call("folder", "writeFile", args));
        assertArrayEquals(new byte[]{3}, (byte[]) call("folder", "readFile", Map.of("uri", written)));
        assertArrayEquals(new byte[]{3}, Files.readAllBytes(new File(tmp.getRoot(), "root/x/y/a.jpg").toPath()));
        assertEquals(true, call("folder", "deleteEntry", Map.of("uri", written)));
        assertNull(call("folder", "readFile", Map.of("uri", written)));
        assertEquals(written, call("folder", "writeFile", args));
        args.remove("bytes");
        assertEquals("error BAD_ARGS", call("folder", "writeFile", args));
        call("folder", "releasePermission", Map.of("treeUri", tree.toString()));
        assertEquals(0, activity.getContentResolver().getPersistedUriPermissions().size());
    }

    @Test
    public void pickFileAnswersUriOrNullOnCancel() throws Exception {
        ByteBuffer[] picked = send("folder", "pickFile", null);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        activity.onActivityResult(9312, 0, null);
        assertNull(reply(picked));
    }

    @Test
    public void pathsOfTreesDownloadsAndScans() throws Exception {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        assertEquals(root + "/DCIM/Camera", call("folder", "treeToPath", Map.of("treeUri", treeUri("com.android.externalstorage.documents", "primary:/DCIM/Camera/"))));
        assertEquals("/storage/1234-ABCD", call("folder", "treeToPath", Map.of("treeUri", treeUri("com.android.externalstorage.documents", "1234-ABCD:"))));
        assertEquals("/sdcard/Download/x", call("folder", "treeToPath", Map.of("treeUri", treeUri("com.android.providers.downloads.documents", "raw:/sdcard/Download/x"))));
        assertNull(call("folder", "treeToPath", Map.of("treeUri", treeUri("com.android.providers.downloads.documents", "msf:12"))));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), call("folder", "publicDownloadsPath", null));
        call("folder", "scanPath", Map.of("path", root + "/a.jpg"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(root + "/a.jpg"));
    }

    private static String treeUri(String authority, String id) {
        return DocumentsContract.buildTreeDocumentUri(authority, id).toString();
    }

    @Test
    public void pipEntersClampedAndItsButtonReachesDart() throws Exception {
        assertEquals(false, call("pip", "enter", Map.of()));
        shadowOf(activity.getPackageManager()).setSystemFeature("android.software.picture_in_picture", true);
        assertEquals(true, call("pip", "isSupported", null));
        assertEquals(true, call("pip", "enter", Map.of("isPlaying", true, "aspectRatioNumerator", 4000, "aspectRatioDenominator", 1000)));
        assertEquals(new Rational(239, 100), activity.aspectRatio);
        activity.sendBroadcast(new Intent("com.torvidor.mypgallery.PIP_CONTROL").setPackage(activity.getPackageName()).putExtra("control_type", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("onPipControl", 0), List.of(last().method, last().arguments));
        assertEquals("Play", activity.buildPipParams().getActions().get(0).getTitle());
        call("pip", "updatePlaybackState", Map.of("isPlaying", true));
        assertEquals("Pause", activity.buildPipParams().getActions().get(0).getTitle());
        activity.onPictureInPictureModeChanged(false);
        assertEquals(List.of("onModeChanged", false), List.of(last().method, last().arguments));
    }

    @Test
    public void armedAutoEnterEntersPipOnLeave() throws Exception {
        shadowOf(activity.getPackageManager()).setSystemFeature("android.software.picture_in_picture", true);
        call("pip", "setAutoEnterArmed", Map.of("armed", true, "aspectRatioNumerator", 9, "aspectRatioDenominator", 16));
        controller.userLeaving();
        assertTrue(activity.isInPictureInPictureMode());
        assertEquals(new Rational(9, 16), activity.aspectRatio);
    }

    private MethodCall last() {
        return toDart.get(toDart.size() - 1);
    }

    @Test
    public void suppressedVolumeKeysGoToDart() throws Exception {
        call("volume_nav", "setSuppressed", true);
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(List.of("onVolumeKey", true), List.of(last().method, last().arguments));
        call("volume_nav", "setSuppressed", false);
        toDart.clear();
        assertEquals(false, activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(toDart.isEmpty());
    }

    @Test
    public void appearanceEnablesExactlyOneLauncherAlias() throws Exception {
        assertEquals(true, call("launcher_icon", "setAppearance", Map.of("icon", "notes", "name", "Clock")));
        PackageManager pm = activity.getPackageManager();
        List<String> enabled = new ArrayList<>();
        for (android.content.pm.ActivityInfo alias : pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.MATCH_DISABLED_COMPONENTS).activities) {
            if (alias.targetActivity != null && pm.getComponentEnabledSetting(new ComponentName(activity, alias.name)) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                enabled.add(alias.name);
            }
        }
        assertEquals(List.of("com.torvidor.mypgallery.MainActivityNotesNameClock"), enabled);
        assertEquals("error ERROR", call("launcher_icon", "setAppearance", Map.of("icon", "bogus")));
    }
}
