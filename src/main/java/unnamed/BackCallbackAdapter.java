/*
 * Adapts a platform back-invoked callback onto one of three target types, choosing the type by an
 * integer kind fixed at construction.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int callbackKind;
    public final Object target;

    public BackCallbackAdapter(Object obj, int i) {
        this.callbackKind = i;
        this.target = obj;
    }

    public final void onBackInvoked() {
        int i = this.callbackKind;
        Object obj = this.target;
        // Kind 0 casts the target to BackHandler, 1 to Callback, and any other value to Runnable;
        // a mismatched target fails with ClassCastException only when back is invoked.
        switch (i) {
            case 0:
                ((BackHandler) obj).handleBack();
                return;
            case 1:
                ((Callback) obj).invoke();
                return;
            default:
                ((Runnable) obj).run();
                return;
        }
    }
}
