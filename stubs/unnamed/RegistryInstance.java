// Stands in for the shared component registry instance: the application context and its options.
package unnamed;

import android.content.Context;

public final class RegistryInstance {
    public final Context context;

    public RegistryInstance(Context context, RegistryOptions options) {
        this.context = context;
    }
}
