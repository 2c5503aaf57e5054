/*
 * Plays the system's side for started services in Robolectric tests. Each pump drains the intents
 * the app has started and delivers them as start commands, creating one controller per service
 * class on first use. It then destroys services that called stopSelf, and diffs the active
 * notifications against the previous pump. Both maps are static, so services and the notification
 * snapshot carry over from one call to the next until changed. Call pump after any step that may
 * start a service or post a notification.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

/** The system's part for started services under Robolectric: runs the ones the app starts, ends the ones that stop themselves. */
public final class ServiceHost {
    /**
     * Keyed by service class name, so a second start of a running class reuses its controller and
     * never runs onCreate again.
     */
    private static final Map<String, ServiceController<? extends Service>> running = new HashMap<>();
    /**
     * Notification id to its rendered "title | text | progress" line as of the previous pump.
     */
    private static final Map<Integer, String> shown = new HashMap<>();

    /** Returns one line per change: service started/stopped, notification shown or changed. */
    public static List<String> pump(Application app) throws ClassNotFoundException {
        List<String> lines = new ArrayList<>();
        Intent intent;
        // Each intent is consumed when read, so an intent is delivered once; the loop ends when
        // the queue is empty.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // The class comes from the intent's component, so only explicit intents are handled
            // here.
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = running.get(name);
            if (controller == null) {
                // A class name that cannot be loaded throws ClassNotFoundException out of pump.
                controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                running.put(name, controller);
                lines.add("service " + name + " started");
            }
            // The start id passed is always 1 and the flags always 0, whatever the number of
            // starts.
            controller.withIntent(intent).startCommand(0, 1);
        }
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Iterates over a copy because entries are removed inside the loop, which on the live
        // entry set would throw ConcurrentModificationException.
        for (Map.Entry<String, ServiceController<? extends Service>> entry : new ArrayList<>(running.entrySet())) {
            if (shadowOf(entry.getValue().get()).isStoppedBySelf()) {
                entry.getValue().destroy();
                running.remove(entry.getKey());
                lines.add("service " + entry.getKey() + " stopped");
            }
        }
        // Example: title "Sync", text "3 of 10", progress 30, not indeterminate, renders "Sync | 3
        // of 10 | 30%". A missing title renders as "null".
        Map<Integer, String> now = new HashMap<>();
        for (android.service.notification.StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification n = posted.getNotification();
            now.put(posted.getId(), n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT) + " | "
                    + (n.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE) ? "indeterminate" : n.extras.getInt(Notification.EXTRA_PROGRESS) + "%"));
        }
        for (Map.Entry<Integer, String> entry : now.entrySet()) {
            // An id absent from the snapshot compares with null and so is reported as new.
            if (!entry.getValue().equals(shown.get(entry.getKey()))) {
                lines.add("notification " + entry.getKey() + " " + entry.getValue());
            }
        }
        for (Integer id : shown.keySet()) {
            if (!now.containsKey(id)) {
                lines.add("notification " + id + " removed");
            }
        }
        // The snapshot is replaced, so the next pump reports only later changes.
        shown.clear();
        shown.putAll(now);
        return lines;
    }
}
