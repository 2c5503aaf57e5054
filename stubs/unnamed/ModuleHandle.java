// Stands in for Play services' IObjectWrapper (com.google.android.gms.dynamic): an object handed over a binder.
package unnamed;

import android.os.IInterface;

public interface ModuleHandle extends IInterface {
}
