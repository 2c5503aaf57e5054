// Stands in for androidx.core's OneShotPreDrawListener: runs an action once, before the next draw of a view; dropped when the view detaches.
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public interface ViewCallbacks {
    /**
     * Unlike androidx.core's add, nothing is returned for removing the listener early, and a null
     * action fails only when the draw runs.
     */
    static void schedule(ViewGroup view, Runnable action) {
        final class OneShot implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
            private ViewTreeObserver observer = view.getViewTreeObserver();

            void remove() {
                (observer.isAlive() ? observer : view.getViewTreeObserver()).removeOnPreDrawListener(this);
                view.removeOnAttachStateChangeListener(this);
            }

            @Override
            public boolean onPreDraw() {
                remove();
                action.run();
                return true;
            }

            @Override
            public void onViewAttachedToWindow(View v) {
                observer = v.getViewTreeObserver();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                remove();
            }
        }
        OneShot listener = new OneShot();
        view.getViewTreeObserver().addOnPreDrawListener(listener);
        view.addOnAttachStateChangeListener(listener);
    }
}
