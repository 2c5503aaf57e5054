// Stands in for Play services' GoogleApiManager: its registered API clients by key and the handler their events run on.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EventEngine {
    public final Map<SubscriberKey, EventSubscriber> subscribers = new ConcurrentHashMap<>();
    public final Handler handler;

    public EventEngine(Looper looper) {
        this.handler = new Handler(looper);
    }
}
