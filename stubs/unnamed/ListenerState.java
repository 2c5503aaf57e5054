// Stands in for a listener registry's state value (used as a type only).
package unnamed;

public final class ListenerState {
}
