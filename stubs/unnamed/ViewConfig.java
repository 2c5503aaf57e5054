// Stands in for Play services' DynamiteModule.VersionPolicy.IVersions: the local and remote versions of a module.
package unnamed;

import android.content.Context;

public interface ViewConfig {
    int localVersion(Context context, String moduleId);

    int remoteVersion(Context context, String moduleId, boolean forceStaging);
}
