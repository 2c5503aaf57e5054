// Stands in for androidx.webkit's WebViewCompat.getCurrentWebViewPackage: the framework call on API 26+, WebViewFactory before.
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

public final class PackageHelper {
    /**
     * The context goes unused, so before API 26 a not-yet-loaded WebView gives null;
     * androidx.webkit looks its package up through the context.
     */
    public static PackageInfo getWebViewPackageInfo(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            return WebView.getCurrentWebViewPackage();
        }
        try {
            return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
