// Stands in for Compose runtime's RememberManager (compose-runtime), handed to slot operations (no members are used).
package unnamed;

public interface RememberTracker {
}
