// Stands in for androidx's AccessibilityNodeInfoCompat: the wrapped node a clickable span acts on.
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Only the wrapped node is kept, without the compat methods.
 */
public final class AccessibilityNodeHolder {
    public final AccessibilityNodeInfo provider;

    public AccessibilityNodeHolder(AccessibilityNodeInfo provider) {
        this.provider = provider;
    }
}
