/*
 * Hosts the Flutter UI and connects it to Android services. configureFlutterEngine opens the app's
 * method channels on the engine's binary messenger. It keeps the pip, volume and updater channels
 * in fields so lifecycle and key callbacks can push events back to Dart. Replies that must wait
 * for another screen sit in pending MethodResult fields until onActivityResult or
 * onRequestPermissionsResult takes, clears and answers them by request code. When the user leaves,
 * a black overlay and FLAG_SECURE can hide the content, or picture-in-picture is tried when
 * autoEnterPip is set. onCreate installs a crash-file handler once per process and registers the
 * PiP control receiver, and onDestroy releases the channels, executors and receivers.
 */
package com.torvidor.mypgallery;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import java.io.File;
import java.util.List;
import java.util.Locale;

import kotlin.SynchronizedLazyImpl;
import kotlin.UNINITIALIZED_VALUE;

import unnamed.AccessibilityChannel;
import unnamed.AccessibilityStateListener;
import unnamed.ActivityLazyInit;
import unnamed.ActivityReceiver;
import unnamed.AppSupport;
import unnamed.ChannelPlugin;
import unnamed.CrashFileHandler;
import unnamed.DartExecutor;
import unnamed.DartMessenger;
import unnamed.FlutterEngine;
import unnamed.FlutterFragment;
import unnamed.FlutterFragmentActivity;
import unnamed.IndexedCallHandler;
import unnamed.ListUtils;
import unnamed.MethodChannel;
import unnamed.MethodResult;
import unnamed.PlatformChannelHandler;
import unnamed.PluginSetup;
import unnamed.SafDocumentStore;
import unnamed.ServiceBinding;
import unnamed.StringChecks;
import unnamed.UpdaterBridge;
import unnamed.UpscaleCallHandler;

public final class MainActivity extends FlutterFragmentActivity {

	/**
	 * When set and autoEnterPip is not, onUserLeaveHint covers the window with a black overlay.
	 * Below API 33 this flag alone also makes the window secure.
	 */
	public boolean shouldShowOverlay;
	public boolean secureWindow;
	public final boolean isNvidiaShield;
	/**
	 * When set, onUserLeaveHint tries picture-in-picture instead of adding the overlay.
	 */
	public boolean autoEnterPip;
	/**
	 * Chooses the single PiP action in buildPipParams: Pause while playing, Play otherwise.
	 */
	public boolean isPlaying;
	/**
	 * Set only after registration succeeds, so onDestroy unregisters only a receiver that is
	 * actually registered.
	 */
	public boolean receiverRegistered;
	/**
	 * Gate for updateSemanticsState; while false, that method does nothing.
	 */
	public boolean semanticsRequested;
	/**
	 * While true, dispatchKeyEvent takes over both volume keys.
	 */
	public boolean volumeNavEnabled;
	/**
	 * Read by buildPipParams; null falls back to 16:9.
	 */
	public Rational aspectRatio;
	/**
	 * Replaced on each configureFlutterEngine call; owns request code 3441 in onActivityResult and
	 * is torn down and nulled in onDestroy.
	 */
	public ServiceBinding dpiHandler;

	public static final int ZERO_CODE = 0;
	/**
	 * Request codes 9310 to 9316 set in the constructor; the result callbacks match on them, so
	 * they must stay distinct from each other and from 3441.
	 */
	public final int allFilesRequestCode;
	public final int directoryPickRequestCode;
	public final int filePickRequestCode;
	public final int legacyRequestCode;
	public final int permissionRequestCode;
	/**
	 * Each lazy value is computed on its first getValue call; lazyDisableImpeller is first read in
	 * onCreate, before super.onCreate.
	 */
	public final SynchronizedLazyImpl lazyDisableImpeller;
	public final SynchronizedLazyImpl lazyLauncherIconState;
	public final SynchronizedLazyImpl lazyLauncherIconStateHolder;
	public final SynchronizedLazyImpl lazyWidgetSync;
	/**
	 * Also published in the static UpdaterBridge.channel; see onDestroy for how that reference is
	 * released.
	 */
	public MethodChannel updaterChannel;
	public final ActivityReceiver pipControlReceiver;
	public final AccessibilityStateListener accessibilityListener;
	public final String downloadKeepAliveChannelName;
	public final String folderChannelName;
	public final String launcherIconChannelName;
	public final String orientationChannelName;
	public final String pipChannelName;
	public final String volumeNavChannelName;
	public ChannelPlugin pluginHandler;
	public View overlayView;
	public FlutterEngine flutterEngine;
	public MethodChannel volumeChannel;
	public MethodChannel pipChannel;
	/**
	 * Each pending field holds at most one outstanding reply; the matching callback takes it and
	 * nulls it before answering.
	 */
	public MethodResult pendingFilePickResult;
	public MethodResult pendingDirectoryResult;
	public MethodResult pendingPermissionResult;
	public MethodResult pendingStorageResult;

	public MainActivity() {
		// The manufacturer is compared ignoring case, and the model must start with "SHIELD" in
		// any case; regionMatches gives false for models shorter than six characters.
		this.isNvidiaShield = StringChecks.equals(Build.MANUFACTURER, "NVIDIA", true) && Build.MODEL.regionMatches(true, 0, "SHIELD", 0, 6);
		this.folderChannelName = "com.mypgallery.app/folder";
		this.filePickRequestCode = 9310;
		this.directoryPickRequestCode = 9312;
		this.permissionRequestCode = 9314;
		this.legacyRequestCode = 9315;
		this.allFilesRequestCode = 9316;
		this.orientationChannelName = "com.mypgallery.app/orientation";
		this.volumeNavChannelName = "com.mypgallery.app/volume_nav";
		this.pipChannelName = "com.mypgallery.app/pip";
		// Built once here, so onCreate and onDestroy register and unregister the same instance.
		this.pipControlReceiver = new ActivityReceiver(this, 4);
		this.accessibilityListener = new AccessibilityStateListener(this);
		this.lazyWidgetSync = new SynchronizedLazyImpl(new ActivityLazyInit(this, 1));
		this.lazyLauncherIconState = new SynchronizedLazyImpl(new ActivityLazyInit(this, 2));
		this.lazyDisableImpeller = new SynchronizedLazyImpl(new ActivityLazyInit(this, 3));
		this.downloadKeepAliveChannelName = "com.mypgallery.app/download_keepalive";
		this.launcherIconChannelName = "com.mypgallery.app/launcher_icon";
		this.lazyLauncherIconStateHolder = new SynchronizedLazyImpl(new ActivityLazyInit(this, 0));
	}

	/**
	 * Returns width:height clamped to the range 100/239 to 239/100; a zero or negative side gives
	 * 16:9. Example: 1920x1080 is inside and comes back as 16:9; 3000x1000 is 3.0, above 2.39, so
	 * 239/100 is returned; 500x1500 is about 0.333, below about 0.418, so 100/239 is returned.
	 */
	public static Rational clampAspectRatio(int width, int height) {
		if (width <= 0 || height <= 0) {
			return new Rational(16, 9);
		}
		Rational ratio = new Rational(width, height);
		Rational minRatio = new Rational(100, 239);
		Rational maxRatio = new Rational(239, 100);
		if (ratio.compareTo(minRatio) < 0) {
			return minRatio;
		}
		if (ratio.compareTo(maxRatio) > 0) {
			return maxRatio;
		}
		return ratio;
	}

	/**
	 * Builds "com.torvidor.mypgallery.MainActivity" + icon with its first letter upper-cased + "Name" +
	 * label. For example, "blue" and "Alias" give "...MainActivityBlueNameAlias". An empty icon is
	 * inserted unchanged.
	 */
	public static final ComponentName buildComponentName(MainActivity mainActivity, String icon, String label) {
		// The length check keeps charAt(0) from throwing on an empty icon.
		if (icon.length() > 0) {
			String firstCharacter = String.valueOf(icon.charAt(0));
			// Locale.ROOT keeps the upper-casing the same on every device locale, so the class
			// name stays stable.
			icon = firstCharacter.toUpperCase(Locale.ROOT) + icon.substring(1);
		}
		return new ComponentName(mainActivity, "com.torvidor.mypgallery.MainActivity" + icon + "Name" + label);
	}

	// Registers plugins (unless the fragment already did) and the app's platform channels.
	@Override
	public final void configureFlutterEngine(FlutterEngine flutterEngine) {
		// Uses the held fragment, or finds it by the "flutter_fragment" tag when the field is
		// null. Plugins are registered unless the fragment's delegate marks the engine as provided
		// by the host.
		DartExecutor dartExecutor = flutterEngine.dartExecutor;
		FlutterFragment fragment = this.flutterFragment;
		if (fragment == null) {
			fragment = (FlutterFragment) getSupportFragmentManager().findFragmentByTag("flutter_fragment");
		}
		if (fragment == null || !fragment.delegate.isFlutterEngineFromHost) {
			PluginSetup.registerPlugins(flutterEngine);
		}
		// Kept so updateSemanticsState can reach the engine's accessibility channel; onDestroy
		// nulls it.
		this.flutterEngine = flutterEngine;
		DartMessenger binaryMessenger = dartExecutor.binaryMessenger;
		new MethodChannel(binaryMessenger, this.folderChannelName).setMethodCallHandler(new PlatformChannelHandler(this, 0));
		// A ChannelPlugin left by an earlier call is disposed and its handler detached before it
		// is replaced.
		ChannelPlugin value = this.pluginHandler;
		if (value != null) {
			value.dispose();
			value.channel.setMethodCallHandler(null);
		}
		this.pluginHandler = new ChannelPlugin(getApplicationContext(), binaryMessenger);
		// The pip and volume channels are kept in fields because onPictureInPictureModeChanged and
		// dispatchKeyEvent call methods on them.
		MethodChannel pipChannel = new MethodChannel(binaryMessenger, this.pipChannelName);
		pipChannel.setMethodCallHandler(new PlatformChannelHandler(this, 1));
		this.pipChannel = pipChannel;
		MethodChannel volumeChannel = new MethodChannel(binaryMessenger, this.volumeNavChannelName);
		volumeChannel.setMethodCallHandler(new PlatformChannelHandler(this, 2));
		this.volumeChannel = volumeChannel;
		new MethodChannel(binaryMessenger, this.orientationChannelName).setMethodCallHandler(new PlatformChannelHandler(this, 3));
		// Stored both here and in the static UpdaterBridge.channel, which onDestroy clears only
		// while it still refers to this channel.
		this.updaterChannel = new MethodChannel(binaryMessenger, "com.mypgallery.app/updater");
		this.updaterChannel.setMethodCallHandler(new PlatformChannelHandler(this, 4));
		UpdaterBridge.channel = this.updaterChannel;
		new MethodChannel(binaryMessenger, this.launcherIconChannelName).setMethodCallHandler(new PlatformChannelHandler(this, 5));
		// The binding gets this activity and the messenger; onActivityResult sends request code
		// 3441 to its pendingResult.
		this.dpiHandler = new ServiceBinding(this, binaryMessenger);
		new MethodChannel(binaryMessenger, "com.mypgallery.app/upscale").setMethodCallHandler(new UpscaleCallHandler(getApplicationContext()));
		new MethodChannel(binaryMessenger, "com.mypgallery.app/frame_preview").setMethodCallHandler(new IndexedCallHandler(17));
		new MethodChannel(binaryMessenger, this.downloadKeepAliveChannelName).setMethodCallHandler(new PlatformChannelHandler(this, 6));
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		// While volume navigation is enabled, both down and up events are consumed, so the system
		// volume never changes. Only down events are sent, including auto-repeats, with true
		// meaning volume up.
		if (this.volumeNavEnabled && (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				MethodChannel channel = this.volumeChannel;
				if (channel != null) {
					// No reply callback is passed, so the Dart result is not awaited.
					channel.invokeMethod("onVolumeKey", Boolean.valueOf(event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP), null);
				}
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * The window is secure while secureWindow is set or the overlay is attached. With only
	 * shouldShowOverlay set, it is secure only below API 33. FLAG_SECURE blocks
	 * screenshots and the recents thumbnail.
	 */
	public final void updateSecureFlag() {
		boolean secure;
		// Example: with secureWindow false and no overlay, shouldShowOverlay true gives secure on
		// API 30 and not secure on API 34.
		if (!this.secureWindow && this.overlayView == null) {
			secure = this.shouldShowOverlay && Build.VERSION.SDK_INT < 33;
		} else {
			secure = true;
		}
		Window window = getWindow();
		if (secure) {
			window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	/**
	 * Turns Flutter semantics off only when all of these hold: semanticsRequested is set,
	 * accessibility is on, touch exploration is off, and no spoken or braille feedback service is
	 * enabled. This method never turns semantics back on.
	 */
	public final void updateSemanticsState() {
		Object systemService;
		// A service of an unexpected type is treated as null, and the method returns without
		// change.
		if (this.semanticsRequested && (systemService = getSystemService(Context.ACCESSIBILITY_SERVICE)) != null) {
			AccessibilityManager accessibilityManager = systemService instanceof AccessibilityManager ? (AccessibilityManager) systemService : null;
			if (accessibilityManager == null || !accessibilityManager.isEnabled() || accessibilityManager.isTouchExplorationEnabled()) {
				return;
			}
			List<AccessibilityServiceInfo> enabledAccessibilityServiceList = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN | AccessibilityServiceInfo.FEEDBACK_BRAILLE);
			if (!enabledAccessibilityServiceList.isEmpty()) {
				return;
			}
			// Nothing happens when the engine is null, as before configureFlutterEngine or after
			// onDestroy.
			FlutterEngine engine = this.flutterEngine;
			if (engine != null) {
				AccessibilityChannel jniHolder = engine.accessibilityChannel;
				if (jniHolder != null) {
					jniHolder.flutterJNI.setSemanticsEnabled(false);
				}
			}
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		Uri uri = null;
		// Request code 3441 belongs to dpiHandler (the VPN consent) and is checked first. Its
		// pending result is answered at most once and then cleared.
		ServiceBinding handler = this.dpiHandler;
		if (handler != null && requestCode == 3441) {
			MethodResult result = handler.pendingResult;
			if (result != null) {
				result.success(Boolean.valueOf(resultCode == RESULT_OK));
			}
			handler.pendingResult = null;
			return;
		}
		// Each pending result is taken and nulled before it is answered, so a repeated callback
		// cannot reply twice. A cancel or a missing URI replies null.
		if (requestCode == this.filePickRequestCode) {
			MethodResult result = this.pendingFilePickResult;
			this.pendingFilePickResult = null;
			if (data != null) {
				uri = data.getData();
			}
			// -1 is RESULT_OK; any other result code, or a missing URI, falls through to the null
			// reply.
			if (resultCode == -1 && uri != null) {
				try {
					// A persisted read and write grant keeps the URI usable after a restart.
					getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				} catch (SecurityException ignored) {
					// the URI is still returned without a persisted grant
				}
				if (result != null) {
					result.success(uri.toString());
				}
				return;
			} else if (result != null) {
				result.success(null);
				return;
			} else {
				return;
			}
		}
		// Below API 30 this answers true. From API 30 it reports
		// Environment.isExternalStorageManager and ignores resultCode, so it reflects the current
		// grant whatever the screen returned.
		if (requestCode == this.allFilesRequestCode) {
			MethodResult result = this.pendingStorageResult;
			this.pendingStorageResult = null;
			if (result != null) {
				result.success(Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager());
				return;
			}
			return;
		} else if (requestCode == this.directoryPickRequestCode) {
			MethodResult result = this.pendingDirectoryResult;
			this.pendingDirectoryResult = null;
			if (data != null) {
				uri = data.getData();
			}
			// Unlike folder picks, no persisted grant is taken for a picked file.
			if (resultCode == -1 && uri != null) {
				if (result != null) {
					result.success(uri.toString());
					return;
				}
				return;
			} else if (result != null) {
				result.success(null);
				return;
			} else {
				return;
			}
		} else {
			// Any other code goes to the Flutter base class, so plugin activity results still
			// arrive.
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		Context applicationContext = getApplicationContext();
		// The static flag in AppSupport makes the handler install once per process, even when the
		// activity is created again. The previous default handler is handed to CrashFileHandler.
		if (!AppSupport.crashHandlerInstalled) {
			AppSupport.crashHandlerInstalled = true;
			File crashLogFile = new File(applicationContext.getFilesDir(), "last_java_crash.txt");
			Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(new CrashFileHandler(crashLogFile, defaultHandler));
		}
		// Runs before super.onCreate, so the intent extra is already set when the base class
		// starts.
		if (((Boolean) this.lazyDisableImpeller.getValue()).booleanValue()) {
			getIntent().putExtra("enable-impeller", false);
		}
		super.onCreate(bundle);
		if (!this.receiverRegistered) {
			IntentFilter intentFilter = new IntentFilter("com.torvidor.mypgallery.PIP_CONTROL");
			try {
				ActivityReceiver receiver = this.pipControlReceiver;
				// From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED accepts only
				// this app's broadcasts, such as the package-scoped intents from buildPipParams.
				if (Build.VERSION.SDK_INT >= 33) {
					registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
				} else {
					registerReceiver(receiver, intentFilter);
				}
				this.receiverRegistered = true;
			} catch (Exception ignored) {
				// registration failed; the receiver stays unregistered
			}
		}
	}

	@Override
	public final void onDestroy() {
		Object systemService = getSystemService(Context.ACCESSIBILITY_SERVICE);
		AccessibilityManager accessibilityManager = null;
		if (!(systemService instanceof AccessibilityManager)) {
			systemService = null;
		}
		if (systemService != null) {
			accessibilityManager = (AccessibilityManager) systemService;
		}
		if (accessibilityManager != null) {
			accessibilityManager.removeAccessibilityStateChangeListener(this.accessibilityListener);
		}
		// The engine reference is dropped first, so a later updateSemanticsState call does
		// nothing.
		this.flutterEngine = null;
		ChannelPlugin value = this.pluginHandler;
		if (value != null) {
			value.dispose();
			value.channel.setMethodCallHandler(null);
		}
		this.pluginHandler = null;
		// The static reference is cleared only while it still points at this activity's channel,
		// so a channel published by another activity is kept.
		if (UpdaterBridge.channel == this.updaterChannel) {
			UpdaterBridge.channel = null;
		}
		this.updaterChannel = null;
		// Comparing _value with UNINITIALIZED_VALUE checks whether the lazy value exists without
		// forcing it to be created. The executors are shut down only if it was ever built.
		if (this.lazyLauncherIconStateHolder._value != UNINITIALIZED_VALUE.INSTANCE) {
			SafDocumentStore state = (SafDocumentStore) this.lazyLauncherIconStateHolder.getValue();
			state.singleExecutor.shutdown();
			state.ioExecutor.shutdown();
		}
		ServiceBinding dpiBinding = this.dpiHandler;
		if (dpiBinding != null) {
			// The cancel flag is set before the executor shuts down, so a running scan can see it.
			// shutdown lets queued tasks finish but accepts no new ones.
			dpiBinding.scanState.cancelled.set(true);
			try {
				// Catching Throwable covers the IllegalArgumentException thrown when the receiver
				// is not registered.
				dpiBinding.activity.getApplicationContext().unregisterReceiver(dpiBinding.receiver);
			} catch (Throwable ignored) {
				// failures while unregistering are ignored
			}
			dpiBinding.executor.shutdown();
		}
		this.dpiHandler = null;
		if (this.receiverRegistered) {
			try {
				unregisterReceiver(this.pipControlReceiver);
			} catch (Exception ignored) {
				// failures while unregistering are ignored
			}
			this.receiverRegistered = false;
		}
		super.onDestroy();
	}

	@Override
	public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
		super.onPictureInPictureModeChanged(isInPictureInPictureMode);
		// Entering PiP removes the overlay so the small window shows content instead of black,
		// then the secure flag is worked out again.
		if (isInPictureInPictureMode) {
			View view = this.overlayView;
			if (view != null) {
				View decorView = getWindow().getDecorView();
				((ViewGroup) decorView).removeView(view);
				this.overlayView = null;
				updateSecureFlag();
			}
		}
		MethodChannel channel = this.pipChannel;
		if (channel != null) {
			// Dart is told about both entering and leaving PiP.
			channel.invokeMethod("onModeChanged", Boolean.valueOf(isInPictureInPictureMode), null);
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == this.permissionRequestCode) {
			MethodResult result = this.pendingPermissionResult;
			this.pendingPermissionResult = null;
			if (result != null) {
				// An empty grantResults, as from an interrupted request, counts as denied. Only
				// the first permission is checked.
				boolean granted = grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
				result.success(Boolean.valueOf(granted));
				return;
			}
			return;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Returning removes any overlay added by onUserLeaveHint and works out the secure flag
		// again.
		View view = this.overlayView;
		if (view != null) {
			View decorView = getWindow().getDecorView();
			((ViewGroup) decorView).removeView(view);
			this.overlayView = null;
			updateSecureFlag();
		}
		// Checked again on each resume, so accessibility changes made while the app was away are
		// applied.
		updateSemanticsState();
	}

	@Override
	public final void onUserLeaveHint() {
		super.onUserLeaveHint();
		// The overlay is skipped when PiP is about to be tried or an overlay already exists, so
		// repeated hints never stack views.
		if (this.shouldShowOverlay && !this.autoEnterPip && this.overlayView == null) {
			View overlay = new View(this);
			overlay.setBackgroundColor(Color.BLACK);
			View decorView = getWindow().getDecorView();
			((ViewGroup) decorView).addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			this.overlayView = overlay;
			updateSecureFlag();
		}
		// Tried only outside PiP and when isPipSupported is true; an exception is swallowed, so
		// leaving the app never fails on it.
		if (this.autoEnterPip && !isInPictureInPictureMode() && isPipSupported()) {
			try {
				enterPictureInPictureMode(buildPipParams());
			} catch (Exception ignored) {
				// picture-in-picture could not be entered
			}
		}
	}

	/**
	 * Requires both the system feature and the per-app picture-in-picture app-op being allowed,
	 * since users can turn PiP off for one app. Any exception gives false.
	 */
	public final boolean isPipSupported() {
		try {
			if (!getPackageManager().hasSystemFeature("android.software.picture_in_picture")) {
				return false;
			}
			Object systemService = getSystemService(Context.APP_OPS_SERVICE);
			return ((AppOpsManager) systemService).checkOpNoThrow("android:picture_in_picture", android.os.Process.myUid(), getPackageName()) == AppOpsManager.MODE_ALLOWED;
		} catch (Exception ignored) {
			return false;
		}
	}

	/**
	 * True if any one signal matches: the leanback feature, television UI mode, the Fire TV
	 * feature, a model starting with "AFT", or the lower-cased model containing one of the listed
	 * names. A null model is treated as empty.
	 */
	public final boolean isTelevision() {
		Object systemService = getSystemService(Context.UI_MODE_SERVICE);
		UiModeManager uiModeManager = null;
		if (!(systemService instanceof UiModeManager)) {
			systemService = null;
		}
		if (systemService != null) {
			uiModeManager = (UiModeManager) systemService;
		}
		String model = Build.MODEL != null ? Build.MODEL : "";
		String lowerCase = model.toLowerCase(Locale.ROOT);
		// Example: model "AFTMM" matches the case-sensitive "AFT" prefix; "Chromecast HD"
		// lower-cases to contain "chromecast".
		return getPackageManager().hasSystemFeature("android.software.leanback") || (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) || getPackageManager().hasSystemFeature("amazon.hardware.fire_tv") || model.startsWith("AFT") || StringChecks.contains(lowerCase, "firestick") || StringChecks.contains(lowerCase, "fire tv") || StringChecks.contains(lowerCase, "chromecast");
	}

	public final PictureInPictureParams buildPipParams() {
		PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
		Rational rational = this.aspectRatio;
		PictureInPictureParams.Builder aspectRatio = builder.setAspectRatio(rational == null ? new Rational(16, 9) : rational);
		boolean playing = this.isPlaying;
		// controlType is 0 while playing, for the Pause action, and 1 while paused, for the Play
		// action; it is sent as the "control_type" extra.
		int controlType = !playing ? 1 : 0;
		int iconRes = playing ? com.torvidor.mypgallery.R.drawable.ic_pip_pause : com.torvidor.mypgallery.R.drawable.ic_pip_play;
		String title = playing ? "Pause" : "Play";
		// setPackage makes the broadcast explicit to this app, so the not-exported receiver gets
		// it.
		Intent intent = new Intent("com.torvidor.mypgallery.PIP_CONTROL").setPackage(getPackageName()).putExtra("control_type", controlType);
		// controlType is also the request code. Because of this, the Play and Pause PendingIntents
		// stay distinct, since extras are ignored when matching and no update flag is given.
		PendingIntent broadcast = PendingIntent.getBroadcast(this, controlType, intent, PendingIntent.FLAG_IMMUTABLE);
		PictureInPictureParams.Builder actions = aspectRatio.setActions(ListUtils.singletonList(new RemoteAction(Icon.createWithResource(this, iconRes), title, title, broadcast)));
		if (Build.VERSION.SDK_INT >= 31) {
			// On API 31 and above, automatic entry is turned off, so PiP starts only through the
			// explicit call in onUserLeaveHint.
			actions.setAutoEnterEnabled(false);
		}
		return actions.build();
	}
}
