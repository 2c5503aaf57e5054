// Stands in for androidx.lifecycle.LifecycleOwner; Registry stands in for LifecycleRegistry.
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public interface LifecycleHost {
    Registry getLifecycle();

    final class Registry {
        private final LifecycleHost owner;
        private final CopyOnWriteArrayList<CallbackListener> observers = new CopyOnWriteArrayList<>();

        public Registry(LifecycleHost owner) {
            this.owner = owner;
        }

        public void addObserver(CallbackListener observer) {
            // Unlike LifecycleRegistry, a new observer gets no catch-up events, and no state is
            // tracked.
            observers.add(observer);
        }

        /** Tells every observer, in the order added, that the owner passed this event. */
        public void handleLifecycleEvent(EventKind event) {
            for (CallbackListener observer : observers) {
                observer.onResult(owner, event);
            }
        }
    }
}
