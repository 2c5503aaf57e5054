package com.torvidor.mypgallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import unnamed.ObjectUtils;
import unnamed.UpdaterBridge;
import unnamed.MethodChannel;

public final class UpdateInstallReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		if (!ObjectUtils.areEqual(intent.getAction(), "com.torvidor.mypgallery.UPDATE_INSTALL_STATUS")) {
			return;
		}
		// A missing status defaults to 1 (STATUS_FAILURE) and ends in the default branch. The
		// codes follow PackageInstaller: -1 needs user confirmation, 0 is success, and 2 to 7 are
		// specific failures.
		int intExtra = intent.getIntExtra("android.content.pm.extra.STATUS", 1);
		String stringExtra = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
		switch (intExtra) {
			case -1: {
				Intent callback;
				if (Build.VERSION.SDK_INT >= 33) {
					callback = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
				} else {
					callback = intent.getParcelableExtra("android.intent.extra.INTENT");
				}
				if (callback == null) {
					UpdaterBridge.send("failure", "no confirmation intent");
					return;
				}
				// A receiver context has no task, so the confirmation activity needs
				// FLAG_ACTIVITY_NEW_TASK. "pendingUserAction" is reported only once the activity
				// has started.
				callback.addFlags(268435456);
				try {
					context.startActivity(callback);
					UpdaterBridge.send("pendingUserAction", null);
					return;
				} catch (Exception e) {
					MethodChannel channel = UpdaterBridge.channel;
					UpdaterBridge.send("failure", e.getMessage());
					return;
				}
			}
			case 0:
				UpdaterBridge.send("success", null);
				return;
			case 2:
				UpdaterBridge.send("blocked", stringExtra);
				return;
			case 3:
				UpdaterBridge.send("aborted", stringExtra);
				return;
			case 4:
				UpdaterBridge.send("invalid", stringExtra);
				return;
			case 5:
				UpdaterBridge.send("conflict", stringExtra);
				return;
			case 6:
				UpdaterBridge.send("storage", stringExtra);
				return;
			case 7:
				UpdaterBridge.send("incompatible", stringExtra);
				return;
			default:
				UpdaterBridge.send("failure", stringExtra);
				return;
		}
	}
}
