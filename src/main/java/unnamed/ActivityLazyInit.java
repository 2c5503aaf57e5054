/*
 * Builds the value behind each of MainActivity's lazy fields, one instance per field, with kind
 * selecting what get returns. Each call of get builds a fresh value, so any caching is left to the
 * caller. The default branch reads the activity's lazyLauncherIconState as a String.
 */
package unnamed;

import android.content.Context;
import android.content.pm.FeatureInfo;

import com.torvidor.mypgallery.MainActivity;

import java.util.function.Supplier;

/**
 * The initializers of MainActivity's lazies. Kind 0: the SAF document store. Kind 1: the Vulkan
 * version as a (major, minor) pair, or null without Vulkan. Kind 2: the stored renderer choice.
 * Kind 3: whether Impeller is disabled ("skia" yes, "impeller" no, "auto" only on an NVIDIA Shield).
 */
public final class ActivityLazyInit implements Supplier<Object> {
    public final MainActivity activity;
    public final int kind;

    public ActivityLazyInit(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object get() {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                return new SafDocumentStore(activity);
            case 1:
                // Scans every system feature for the Vulkan version entry; with no feature list,
                // or no matching entry, the result is null.
                FeatureInfo[] features = activity.getPackageManager().getSystemAvailableFeatures();
                if (features != null) {
                    for (FeatureInfo feature : features) {
                        // For example, a version of 0x403000 gives major 0x403000 >>> 22 = 1 and
                        // minor (0x403000 >> 12) & 0x3FF = 3; the patch bits are dropped.
                        if ("android.hardware.vulkan.version".equals(feature.name)) {
                            // The version is packed as major << 22 | minor << 12 | patch.
                            return new KeyValuePair(feature.version >>> 22, (feature.version >> 12) & 0x3FF);
                        }
                    }
                }
                return null;
            case 2:
                // Falls back to "auto" when nothing is stored.
                return activity.getSharedPreferences("mypg_renderer", Context.MODE_PRIVATE).getString("renderer", "auto");
            default:
                // Any value other than "skia" or "impeller", including "auto" and null, falls
                // through to the device check.
                String choice = (String) activity.lazyLauncherIconState.getValue();
                if ("skia".equals(choice)) {
                    return Boolean.TRUE;
                }
                if ("impeller".equals(choice)) {
                    return Boolean.FALSE;
                }
                return activity.isNvidiaShield;
        }
    }
}
