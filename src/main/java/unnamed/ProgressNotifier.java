/*
 * Rebuilds the whole notification on every update call. If no DownloadKeepAliveService instance
 * exists, it starts the service. Otherwise it reposts the notification under the fixed
 * NOTIFICATION_ID. The newest build is also kept in a volatile static field so other threads see
 * it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torvidor.mypgallery.DownloadKeepAliveService;

/** Builds the ongoing download notification and keeps DownloadKeepAliveService in the foreground with it. */
public final class ProgressNotifier {
    public static final String CHANNEL_ID = "download_keepalive";
    public static final int NOTIFICATION_ID = 4711;
    public static volatile Notification notification;

    public static void update(int count, int percent, Context context, String text, boolean paused) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists does no harm, so this runs on every
            // update; low importance keeps the notification silent.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // For example, count 1 when not paused gives "Downloading: 1 file", and count 3 when
        // paused gives "Paused: 3 files".
        String title = (paused ? "Paused: " : "Downloading: ") + count + (count == 1 ? " file" : " files");
        // A negative percent means unknown: the bar becomes indeterminate at 0 and no percent
        // subtext is set.
        builder.setSmallIcon(paused ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(100, Math.max(percent, 0), percent < 0);
        if (percent >= 0) {
            builder.setSubText(percent + "%");
        }
        notification = builder.build();
        if (DownloadKeepAliveService.instance == null) {
            // Reset before each new start of the service.
            DownloadKeepAliveService.stopRequested = false;
            Intent intent = new Intent(context, DownloadKeepAliveService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } else {
            manager.notify(NOTIFICATION_ID, notification);
        }
    }
}
