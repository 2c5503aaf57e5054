// Stands in for a value the injected graph builds from a creator and a lazy supplier.
package unnamed;

public final class ViewHolderPair {
    public ViewHolderPair(ViewCreator creator, ViewSupplier supplier) {
    }
}
