// Stands in for a library's cancellable contract that AbstractLoaderBase implements (no members are used).
package unnamed;

public interface Cancellable {
}
