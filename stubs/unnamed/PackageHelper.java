// Stands in for androidx.webkit's WebViewCompat.getCurrentWebViewPackage.
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

public final class PackageHelper {
    public static PackageInfo getWebViewPackageInfo(Context context) {
        return WebView.getCurrentWebViewPackage();
    }
}
