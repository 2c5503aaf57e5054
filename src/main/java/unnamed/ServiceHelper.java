/*
 * Unrelated static helpers: a shared Module constant, a prepare step that empties DnsCache's
 * shared answers, and a drawable lookup that delegates to Context.getDrawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** R8-merged statics: the scan's set-up, the TFLite base module, AppCompat's drawable lookup. */
public final class ServiceHelper {
    public static final Module baseFeature = new Module("tflite_dynamite", 1L);

    private ServiceHelper() {
    }

    /** Starts a scan from fresh DNS answers. */
    public static void prepare(Context context) {
        DnsCache.answers.clear();
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
