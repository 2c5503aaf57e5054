/*
 * Puts the process in the foreground for the length of a download, reusing ProgressNotifier's
 * notification id and notification. Other code reaches the running service through the static
 * instance. stopRequested, when set before a start command arrives, makes that command leave the
 * foreground and stop the service straight after entering it.
 */
package com.torvidor.mypgallery;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import unnamed.ProgressNotifier;

/** Keeps the process in the foreground while the Dart side downloads, showing ProgressNotifier's notification. */
public final class DownloadKeepAliveService extends Service {
	public static volatile DownloadKeepAliveService instance;
	public static volatile boolean stopRequested;

	@Override
	public final void onCreate() {
		super.onCreate();
		instance = this;
	}

	@Override
	public final int onStartCommand(Intent intent, int flags, int startId) {
		if (Build.VERSION.SDK_INT >= 29) {
			// API 29 and later also take a foreground service type, here data sync; older releases
			// use the two-argument form.
			startForeground(ProgressNotifier.NOTIFICATION_ID, ProgressNotifier.notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
		} else {
			startForeground(ProgressNotifier.NOTIFICATION_ID, ProgressNotifier.notification);
		}
		// The foreground call always comes before this check, so every start command enters the
		// foreground before any requested stop; the flag is cleared so later starts are not
		// stopped at once.
		if (stopRequested) {
			stopRequested = false;
			stopKeepAlive();
		}
		return START_NOT_STICKY;
	}

	public final void stopKeepAlive() {
		stopForeground(STOP_FOREGROUND_REMOVE);
		stopSelf();
	}

	@Override
	public final void onDestroy() {
		// Only clears instance while it still points at this object, so a newer service created in
		// the meantime keeps its reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public final IBinder onBind(Intent intent) {
		return null;
	}
}
