// Stands in for androidx.browser's ICustomTabsCallback.
package unnamed;

import android.os.IInterface;

public interface SessionCallback extends IInterface {
}
