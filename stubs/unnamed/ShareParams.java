// Stands in for share_plus's Share parameters: the activity (may be null) and the context.
package unnamed;

public final class ShareParams {
    public final Object activity;
    public final Object context;

    public ShareParams(Object activity, Object context) {
        this.activity = activity;
        this.context = context;
    }
}
