/*
 * Has a single method, so a lambda can implement it; events are raw Maps.
 */
package unnamed;

import java.util.Map;

/** Receives the scan's events for Dart. */
public interface EventEmitter {
    void emit(Map event);
}
