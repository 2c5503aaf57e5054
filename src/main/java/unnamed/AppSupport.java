/*
 * Schedules widget refreshes with AlarmManager. Each stored time becomes one broadcast of the
 * widget update action aimed at provider class cls. The request codes are cls.hashCode() + i, so a
 * provider's alarms can be found and cancelled again. The times are also kept as a JSON array
 * under "scheduledUpdates." + cls in shared preferences, and clearScheduledUpdates removes that
 * entry.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.List;

import org.json.JSONArray;

/** The crash-handler flag and the widget's scheduled updates: one alarm for each stored time. */
public final class AppSupport {
    public static boolean crashHandlerInstalled;

    private static final String PREFS = "InternalHomeWidgetPreferences";

    private static Intent updateIntent(Context context, String cls) {
        // Arming and cancelling both build this same intent. PendingIntent matching ignores
        // extras, so this intent without widget ids still finds the armed ones.
        return new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(new ComponentName(context.getPackageName(), cls));
    }

    /** Cancels the alarms armed for {@code cls}: request codes {@code cls.hashCode() + i}, from 0 to the first one missing. */
    private static void cancelAlarms(Context context, String cls) {
        PendingIntent pending;
        // FLAG_NO_CREATE returns null instead of creating an intent, so the loop stops at the
        // first unused code. With h = cls.hashCode() and three armed alarms, it cancels h, h+1 and
        // h+2 and stops at h+3.
        for (int i = 0; (pending = PendingIntent.getBroadcast(context, cls.hashCode() + i, updateIntent(context, cls), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE)) != null; i++) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending);
            // The PendingIntent is cancelled as well, so the next scan does not find it.
            pending.cancel();
        }
    }

    public static void clearScheduledUpdates(Context context, String cls) {
        cancelAlarms(context, cls);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("scheduledUpdates." + cls).apply();
    }

    public static void saveScheduledUpdates(Context context, String cls, List times) {
        // Only stores the times; it neither arms nor cancels alarms.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("scheduledUpdates." + cls, new JSONArray(times).toString()).apply();
    }

    public static void scheduleUpdates(Context context, String cls, List times) {
        ComponentName provider = new ComponentName(context.getPackageName(), cls);
        // The widget ids are read once here, so widgets added later are not in the armed intents
        // until the next call.
        Intent intent = updateIntent(context, cls).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context).getAppWidgetIds(provider));
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Old alarms are cleared first; otherwise a shorter list would leave alarms from the
        // previous schedule at the higher codes.
        cancelAlarms(context, cls);
        for (int i = 0; i < times.size(); i++) {
            PendingIntent pending = PendingIntent.getBroadcast(context, cls.hashCode() + i, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Each entry is an absolute wall-clock time in ms, as RTC_WAKEUP expects; any Number
            // type is accepted.
            long next = ((Number) times.get(i)).longValue();
            // From API 31 exact alarms need the user's permission; without it an inexact alarm is
            // set, which the system may deliver late.
            if (Build.VERSION.SDK_INT < 31 || alarms.canScheduleExactAlarms()) {
                alarms.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next, pending);
            } else {
                alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next, pending);
            }
        }
    }
}
