// Stands in for androidx.browser's ICustomTabsService.
package unnamed;

import android.os.IInterface;

public interface TabsService extends IInterface {
}
