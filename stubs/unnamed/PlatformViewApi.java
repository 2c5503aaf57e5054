// Stands in for Flutter's PlatformViewsAccessibilityDelegate.
package unnamed;

import android.view.View;

import io.flutter.view.AccessibilityBridge;

public interface PlatformViewApi {
    View getView(int viewId);

    boolean canHandleView(int viewId);

    void setViewListener(AccessibilityBridge bridge);

    void destroy();
}
