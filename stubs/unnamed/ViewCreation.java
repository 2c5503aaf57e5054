// Stands in for Flutter's PlatformViewResizeRequest: the new logical size of a view.
package unnamed;

public final class ViewCreation {
    public final int viewId;
    public final double newLogicalWidth;
    public final double newLogicalHeight;

    public ViewCreation(int viewId, double newLogicalWidth, double newLogicalHeight) {
        this.viewId = viewId;
        this.newLogicalWidth = newLogicalWidth;
        this.newLogicalHeight = newLogicalHeight;
    }
}
