// Stands in for a library retry policy type kept by SuspendProcessor's frame (no members are used).
package unnamed;

public interface Retryable {
}
