// Stands in for Flutter's KeyEventChannel.EventResponseHandler: told whether the framework handled a key.
package unnamed;

public interface KeyEventCallback {
    void onKeyHandled(boolean handled);
}
