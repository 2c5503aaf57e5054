// Stands in for a library task handle (merged): tells whether it is ready and whether it was closed.
package unnamed;

public interface Task {
    boolean isReady();

    boolean isClosed();
}
