/*
 * Turns each global focus change in a view tree into a focus callback for one frame: it checks
 * whether focus lies within the frame and passes that answer, with the frame as the view, to the
 * wrapped listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class FocusChangeForwarder implements ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * 0 when built with a FocusFrameLayout and 1 with a ContentFrame; any non-zero value takes the
     * ContentFrame branch, which casts the target back to that type.
     */
    public final int kind;
    public final View.OnFocusChangeListener listener;
    public final FrameLayout target;

    public FocusChangeForwarder(View.OnFocusChangeListener onFocusChangeListener, FocusFrameLayout targetP) {
        this.kind = 0;
        this.target = targetP;
        this.listener = onFocusChangeListener;
    }

    public FocusChangeForwarder(ContentFrame targetP, View.OnFocusChangeListener delegate) {
        this.kind = 1;
        this.target = targetP;
        this.listener = delegate;
    }

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        int i = this.kind;
        FrameLayout frameLayout = this.target;
        View.OnFocusChangeListener onFocusChangeListener = this.listener;
        switch (i) {
            case 0:

                FocusFrameLayout focusFrameLayout = (FocusFrameLayout) frameLayout;
                FocusEvent layoutFocusEvent = new FocusEvent();
                // The listener is called on every change, even when focus moved between two views
                // outside the frame and the answer is unchanged.
                boolean layoutHasFocus = FocusUtils.hasFocusWithin(focusFrameLayout, layoutFocusEvent);
                onFocusChangeListener.onFocusChange(focusFrameLayout, layoutHasFocus);
                return;
            default:

                ContentFrame contentFrame = (ContentFrame) frameLayout;
                FocusEvent frameFocusEvent = new FocusEvent();
                boolean frameHasFocus = FocusUtils.hasFocusWithin(contentFrame, frameFocusEvent);
                onFocusChangeListener.onFocusChange(contentFrame, frameHasFocus);
                return;
        }

    }
}
