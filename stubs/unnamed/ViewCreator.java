// Stands in for a value the injected graph builds from the context and the settings.
package unnamed;

import android.content.Context;

public final class ViewCreator {
    public final Context context;

    public ViewCreator(Context context, ViewSettings settings) {
        this.context = context;
    }
}
