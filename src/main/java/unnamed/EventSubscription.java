/*
 * Ties an engine to one subscriber key and delivers events by looking up the subscriber in the
 * engine's map at delivery time. postEvent does not deliver directly; it queues an IndexedRunnable
 * carrying this subscription and the payload on the engine's handler.
 */
package unnamed;

import java.util.Set;

public final class EventSubscription implements EventSink {
    public final EventEngine engine;
    public EventSession session;
    public Set pending;
    public boolean closed;
    public final EngineConfig config;
    public final SubscriberKey key;

    public EventSubscription(EventEngine engine, EngineConfig config, SubscriberKey key) {
        this.engine = engine;
        this.session = null;
        this.pending = null;
        this.closed = false;
        this.config = config;
        this.key = key;
    }

    public final void deliverEvent(EventPayload actionCommand) {
        EventSubscriber subscriber = (EventSubscriber) this.engine.subscribers.get(this.key);
        // If no subscriber is registered under the key, the event is dropped.
        if (subscriber != null) {
            subscriber.receive(actionCommand);
        }
    }

    @Override
    public final void postEvent(EventPayload actionCommand) {
        this.engine.handler.post(new IndexedRunnable(this, 15, actionCommand));
    }
}
