// Stands in for the scope type kept by Invoker's frame (no members are used).
package unnamed;

public interface CallScope {
}
