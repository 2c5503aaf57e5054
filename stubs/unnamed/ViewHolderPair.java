// Stands in for a value the injected graph builds from a creator and a lazy supplier.
package unnamed;

public final class ViewHolderPair {
    public final ViewCreator creator;
    public final ViewSupplier supplier;

    public ViewHolderPair(ViewCreator creator, ViewSupplier supplier) {
        this.creator = creator;
        this.supplier = supplier;
    }
}
