// Stands in for appcompat's TintContextWrapper.wrap: on API 21+ the context is used as it is.
package unnamed;

import android.content.Context;

public final class ContextChecks {
    public static Context check(Context context) {
        return context;
    }
}
