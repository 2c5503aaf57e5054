/*
 * Reports self-update install status to Dart. Broadcasts carrying this app's install-status action
 * are mapped from PackageInstaller status codes to short status strings, sent with the installer's
 * message through UpdaterBridge.send. When the installer needs the user's confirmation, the
 * system's confirmation activity is started instead, and a failure is reported if it cannot be.
 */
package com.torvidor.mypgallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;

import unnamed.ObjectUtils;
import unnamed.UpdaterBridge;

public final class UpdateInstallReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		// Any other action is ignored; areEqual also copes with a null action.
		if (!ObjectUtils.areEqual(intent.getAction(), "com.torvidor.mypgallery.UPDATE_INSTALL_STATUS")) {
			return;
		}
		// A missing status defaults to STATUS_FAILURE and ends in the default branch. The other
		// failure codes each have their own branch.
		int status = intent.getIntExtra("android.content.pm.extra.STATUS", PackageInstaller.STATUS_FAILURE);
		String message = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
		switch (status) {
			case PackageInstaller.STATUS_PENDING_USER_ACTION: {
				Intent callback;
				if (Build.VERSION.SDK_INT >= 33) {
					// From API 33 the typed getParcelableExtra is used, and older releases use the
					// untyped form. Both read the same key, since Intent.EXTRA_INTENT is
					// "android.intent.extra.INTENT".
					callback = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
				} else {
					callback = intent.getParcelableExtra("android.intent.extra.INTENT");
				}
				if (callback == null) {
					UpdaterBridge.send("failure", "no confirmation intent");
					return;
				}
				// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
				// activity.
				callback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(callback);
					// "pendingUserAction" is sent only after startActivity succeeds; a thrown
					// exception sends "failure" with its message.
					UpdaterBridge.send("pendingUserAction", null);
					return;
				} catch (Exception e) {
					UpdaterBridge.send("failure", e.getMessage());
					return;
				}
			}
			case PackageInstaller.STATUS_SUCCESS:
				UpdaterBridge.send("success", null);
				return;
			case PackageInstaller.STATUS_FAILURE_BLOCKED:
				UpdaterBridge.send("blocked", message);
				return;
			case PackageInstaller.STATUS_FAILURE_ABORTED:
				UpdaterBridge.send("aborted", message);
				return;
			case PackageInstaller.STATUS_FAILURE_INVALID:
				UpdaterBridge.send("invalid", message);
				return;
			case PackageInstaller.STATUS_FAILURE_CONFLICT:
				UpdaterBridge.send("conflict", message);
				return;
			case PackageInstaller.STATUS_FAILURE_STORAGE:
				UpdaterBridge.send("storage", message);
				return;
			case PackageInstaller.STATUS_FAILURE_INCOMPATIBLE:
				UpdaterBridge.send("incompatible", message);
				return;
			default:
				UpdaterBridge.send("failure", message);
				return;
		}
	}
}
