/*
 * Listener that receives a lifecycle host together with the kind of event it reported.
 */
package unnamed;

public interface CallbackListener extends ListenerMarker {
    void onResult(LifecycleHost eventSource, EventKind eventKind);
}
