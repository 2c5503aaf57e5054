// Stands in for an R8 API-33 outline building PackageManager.ComponentEnabledSetting entries.
package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;

public final class ComponentSettings {
    public static void ensureLoaded() {
    }

    public static PackageManager.ComponentEnabledSetting create(ComponentName component, int state) {
        return new PackageManager.ComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
    }
}
