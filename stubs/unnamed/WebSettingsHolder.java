// Stands in for androidx.webkit's ServiceWorkerWebSettingsImpl: holds the framework service-worker settings.
package unnamed;

import android.webkit.ServiceWorkerWebSettings;

public final class WebSettingsHolder {
    public ServiceWorkerWebSettings settings;
}
