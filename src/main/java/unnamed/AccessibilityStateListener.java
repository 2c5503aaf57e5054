/*
 * Forwards every accessibility on/off change to MainActivity.updateSemanticsState and drops the
 * enabled flag, so the activity has to work out the current state itself.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

import com.torvidor.mypgallery.MainActivity;

/** Re-applies the activity's semantics rule whenever accessibility is turned on or off. */
public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final MainActivity activity;

    public AccessibilityStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAccessibilityStateChanged(boolean enabled) {
        this.activity.updateSemanticsState();
    }
}
