/*
 * Holds a tabs service, its session callback and a component name, and sends copies of extras
 * bundles to the service through that callback.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

public final class CustomTabsSessionHolder {
    public final Object lock = new Object();
    public final TabsService session;
    public final SessionCallback callback;
    public final ComponentName componentName;

    public CustomTabsSessionHolder(TabsService tabsService, SessionCallback sessionCallback, ComponentName componentName) {
        this.session = tabsService;
        this.callback = sessionCallback;
        this.componentName = componentName;
    }

    /**
     * Always returns a new Bundle, and a null input gives an empty one, so the caller's own bundle
     * is never passed on.
     */
    public final Bundle copyBundle(Bundle bundle) {
        Bundle copy = new Bundle();
        if (bundle != null) {
            copy.putAll(bundle);
        }
        return copy;
    }

    public final boolean sendExtras(Bundle bundle) throws RemoteException {
        Bundle extrasCopy = copyBundle(bundle);
        try {
            return ((TabsServiceProxy) this.session).send(this.callback, extrasCopy);
        } catch (SecurityException ex) {
            throw new UnsupportedOperationException("This method isn't supported by the Custom Tabs implementation.", ex);
        }
    }
}
