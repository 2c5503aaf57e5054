/*
 * Static pass-throughs to platform APIs for RemoteViews, job stop reasons, StrictMode and
 * notification actions, plus one mapping of stop reasons.
 */
package unnamed;

import android.app.Notification;
import android.app.job.JobParameters;
import android.os.StrictMode;
import android.widget.RemoteViews;

import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.Map;

public abstract class RemoteViewsHelper {
    public static void addStableView(RemoteViews remoteViews, int i, RemoteViews nestedView, int mode) {
        remoteViews.addStableView(i, nestedView, mode);
    }

    /**
     * The map keys are sizes and the values are the RemoteViews to show at each size, following
     * the platform constructor.
     */
    public static RemoteViews createRemoteViews(Map sizedViews) {
        return new RemoteViews(sizedViews);
    }

    /**
     * Passes the platform stop reason through when it lies in 0 to 15 and maps any other value to
     * -512, so callers see only that range or the single sentinel. For example, 7 stays 7 and 20
     * becomes -512.
     */
    public static int normalizeStopReason(JobParameters jobParameters) {
        String str;
        int stopReason = jobParameters.getStopReason();
        str = SystemJobService.TAG;
        switch (stopReason) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return stopReason;
            default:
                return -512;
        }
    }

    public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }

    public static RemoteViews createRemoteViewsForLayout(String packageName, int layoutId, int viewId) {
        return new RemoteViews(packageName, layoutId, viewId);
    }

    public static void setAuthenticationNotRequired(Notification.Action.Builder builder) {
        builder.setAuthenticationRequired(false);
    }
}
