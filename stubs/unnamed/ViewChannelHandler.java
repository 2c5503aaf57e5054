// Stands in for Flutter's PlatformViewsChannel(2).PlatformViewsHandler as one interface: the platform-view calls the framework makes.
package unnamed;

public interface ViewChannelHandler {
    void addListener(ViewId request);

    void registerView(ViewId request);

    long getViewId(ViewId request);

    void applyViewUpdate(ViewUpdate touch);

    void updateViewPosition(int viewId, double top, double left);

    void resizeView(int viewId, int direction);

    void disposeViewById(int viewId);

    void createView(ViewCreation request, ResizeCallback onResized);

    void disposeView(int viewId);

    void setPlatformFlag(boolean synchronize);

    boolean isSurfaceControlEnabled();
}
