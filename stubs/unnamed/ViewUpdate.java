// Stands in for Flutter's PlatformViewTouch, reduced to the first pointer: the motion event the framework forwards to a view.
package unnamed;

public final class ViewUpdate {
    public final int viewId;
    public final long downTime;
    public final long eventTime;
    public final int action;
    public final float x;
    public final float y;
    public final int metaState;

    public ViewUpdate(int viewId, long downTime, long eventTime, int action, float x, float y, int metaState) {
        this.viewId = viewId;
        this.downTime = downTime;
        this.eventTime = eventTime;
        this.action = action;
        this.x = x;
        this.y = y;
        this.metaState = metaState;
    }
}
