// Stands in for Flutter's PlatformViewsController2 (the HCPP platform views): its views, its channel handler and the engine it may be attached to.
package unnamed;

import android.content.Context;
import android.view.View;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformViewsController;

public final class ViewRegistry extends PlatformViewsController {
    public final ChannelHandler handler = channelHandler;
    public FlutterJNI flutterJNI;

    public ViewRegistry(Context context) {
        super(context);
    }

    public View findView(int viewId) {
        return getPlatformViewById(viewId);
    }
}
