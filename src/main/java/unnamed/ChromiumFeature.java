/*
 * Describes a feature flag that can be checked against the installed WebView provider, and keeps
 * every constructed instance in a shared static set. isUnavailable finds the provider package,
 * reads the metadata bundle of its startup-feature service component and tests it for this
 * feature's key.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import java.util.HashSet;

public final class ChromiumFeature {
    /**
     * Filled only by the constructor, and the shown code never removes entries, so each instance
     * stays reachable for the life of the class.
     */
    public static final HashSet instances = new HashSet();
    public final int kind;
    public final String packageName;
    public final String metaDataKey;

    public ChromiumFeature(int kind, String packageName, String metaDataKey) {
        this.kind = kind;
        this.packageName = packageName;
        this.metaDataKey = metaDataKey;
        instances.add(this);
    }

    /**
     * Returns true for any kind other than 0 without querying the system. For kind 0 it returns
     * true only when the provider's service metadata contains metaDataKey, and false when the
     * package, component or bundle is missing.
     */
    public final boolean isUnavailable(Context context) {
        boolean z = true;
        if (this.kind == 0) {
            PackageInfo info = PackageHelper.getWebViewPackageInfo(context);
            BaseBundle bundle = null;
            if (info != null) {
                ComponentName componentName = new ComponentName(info.packageName, "org.chromium.android_webview.services.StartupFeatureMetadataHolder");
                if (Build.VERSION.SDK_INT >= 33) {
                    try {
                        bundle = PackageManagerCompat.getServiceInfo(context.getPackageManager(), componentName, PackageManagerCompat.componentInfoFlagsOf(640L)).metaData;
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                } else {
                    try {
                        bundle = context.getPackageManager().getServiceInfo(componentName, 640).metaData;
                    } catch (PackageManager.NameNotFoundException unused2) {
                    }
                }
            }
            if (bundle == null ? true : !bundle.containsKey(this.metaDataKey)) {
                z = false;
            }
        }
        return z;
    }
}
