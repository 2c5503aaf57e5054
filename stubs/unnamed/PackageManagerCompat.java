// Stands in for androidx.webkit's API-33 PackageManager forwarders.
package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public final class PackageManagerCompat {
    public static ServiceInfo getServiceInfo(PackageManager pm, ComponentName component, PackageManager.ComponentInfoFlags flags)
            throws PackageManager.NameNotFoundException {
        return pm.getServiceInfo(component, flags);
    }

    public static PackageManager.ComponentInfoFlags componentInfoFlagsOf(long flags) {
        return PackageManager.ComponentInfoFlags.of(flags);
    }
}
