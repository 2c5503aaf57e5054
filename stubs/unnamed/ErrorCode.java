// Stands in for the error code type WrappedFailure carries (no members are used).
package unnamed;

public interface ErrorCode {
}
