// Stands in for Play services' DynamiteModule.VersionPolicy: picks the local or the remote module version.
package unnamed;

import android.content.Context;

public interface ViewFactory {
    ViewResult initialize(Context context, String moduleId, ViewConfig versions);
}
