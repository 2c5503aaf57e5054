// Stands in for Flutter's activity plugin binding (FlutterEngineConnectionRegistry.FlutterEngineActivityPluginBinding): the activity and its result listeners.
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;

public final class ActivityDelegate implements PluginBinding {
    public final Activity activity;
    public final HashSet<ActivityResultObserver> listeners = new HashSet<>();

    public ActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (ActivityResultObserver listener : new ArrayList<>(listeners)) {
            handled = listener.onActivityResult(requestCode, resultCode, data) || handled;
        }
        return handled;
    }
}
