// Stands in for Glance's GlanceAppWidgetManager (glance-appwidget) as CaseRunnable kind 5 uses it: the process-wide preferences DataStore of the widget manager.
package unnamed;

import android.content.Context;

import java.util.Collections;

public final class StoreHolder {
    public static final Object LOCK = new Object();
    /** Its file must differ from datastore/GlanceAppWidgetManager.preferences_pb, the old location kind 5 deletes first. */
    public static final LazyDataStore delegate = new LazyDataStore("GlanceAppWidgetManagerStore", context -> Collections.emptyList(), new TaskScope(CoroutineDispatcher.IO));
    public static PreferencesStore instance;

    public final Context context;

    public StoreHolder(Context context) {
        this.context = context;
    }
}
