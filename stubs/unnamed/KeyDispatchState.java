// Stands in for Flutter's KeyboardManager.Responder.OnKeyEventHandledCallback.
package unnamed;

public interface KeyDispatchState {
    void onKeyEventHandled(boolean handled);
}
