// Stands in for the delegate DelegatingCallback keeps (no members are used).
package unnamed;

public interface CallbackDelegate {
}
