// Stands in for appcompat's DrawableUtils.fixDrawable: nothing to fix on the API levels this app supports (24+).
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableFixes {
    public static void fix(Drawable drawable) {
    }
}
