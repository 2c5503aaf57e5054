// Stands in for Flutter's PluginRegistry.ActivityResultListener (io.flutter.plugin.common).
package unnamed;

import android.content.Intent;

public interface ActivityResultObserver {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
