/*
 * Implements CallbackContract by holding the CallbackDelegate it is given, with no behaviour of
 * its own.
 */
package unnamed;

public final class DelegatingCallback implements CallbackContract {
    public final CallbackDelegate delegate;

    public DelegatingCallback(CallbackDelegate callbackDelegate) {
        this.delegate = callbackDelegate;
    }
}
