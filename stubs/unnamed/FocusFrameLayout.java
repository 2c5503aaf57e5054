// Stands in for Flutter's FlutterMutatorView: a frame that reports focus changes within it to a listener.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class FocusFrameLayout extends FrameLayout {
    private ViewTreeObserver.OnGlobalFocusChangeListener activeFocusListener;

    public FocusFrameLayout(Context context) {
        super(context);
    }

    protected FocusChangeForwarder forwarderFor(View.OnFocusChangeListener listener) {
        return new FocusChangeForwarder(listener, this);
    }

    public void setOnDescendantFocusChangeListener(View.OnFocusChangeListener listener) {
        unsetOnDescendantFocusChangeListener();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer.isAlive()) {
            activeFocusListener = forwarderFor(listener);
            observer.addOnGlobalFocusChangeListener(activeFocusListener);
        }
    }

    public void unsetOnDescendantFocusChangeListener() {
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer.isAlive() && activeFocusListener != null) {
            observer.removeOnGlobalFocusChangeListener(activeFocusListener);
        }
        // Cleared even when the observer is no longer alive; Flutter clears it only while removing
        // it from a live observer.
        activeFocusListener = null;
    }
}
