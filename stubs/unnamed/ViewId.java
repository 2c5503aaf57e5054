// Stands in for Flutter's PlatformViewCreationRequest: id, registered view type, logical size, layout direction, creation params.
package unnamed;

public final class ViewId {
    public final int viewId;
    public final String viewType;
    public final int direction;

    /**
     * Size and params are dropped; Flutter's request keeps them.
     */
    public ViewId(int viewId, String viewType, double logicalWidth, double logicalHeight, int direction, byte[] params) {
        this.viewId = viewId;
        this.viewType = viewType;
        this.direction = direction;
    }
}
