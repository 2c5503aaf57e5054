// Stands in for Flutter's PlatformViewWrapper: the frame around a platform view, reporting focus changes within it.
package unnamed;

import android.content.Context;
import android.view.View;

public final class ContentFrame extends FocusFrameLayout {
    public ContentFrame(Context context) {
        super(context);
    }

    @Override
    protected FocusChangeForwarder forwarderFor(View.OnFocusChangeListener listener) {
        return new FocusChangeForwarder(this, listener);
    }
}
