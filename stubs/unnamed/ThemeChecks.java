// Stands in for appcompat's ThemeUtils.checkAppCompatTheme: logs when the view's theme lacks the AppCompat attributes.
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.View;

public final class ThemeChecks {
    private static final int[] APPCOMPAT_CHECK = {com.torvidor.mypgallery.R.attr.windowActionBar};

    public static void check(View view, Context context) {
        TypedArray a = context.obtainStyledAttributes(APPCOMPAT_CHECK);
        try {
            if (!a.hasValue(0)) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            a.recycle();
        }
    }
}
