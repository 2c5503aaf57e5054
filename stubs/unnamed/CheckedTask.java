// Stands in for a Guava/concurrent-futures checked runnable: a body that may throw.
package unnamed;

public interface CheckedTask {
    void run() throws Exception;
}
