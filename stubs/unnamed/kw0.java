// Stands in for an R8 API-33 outline: the typed Intent.getParcelableExtra for EXTRA_INTENT.
package unnamed;

import android.content.Intent;

public final class kw0 {
    public static Object c(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }
}
