/*
 * Pairs a volatile state with a copy-on-write listener set that holds no duplicates.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
    public volatile ListenerState state;
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
}
