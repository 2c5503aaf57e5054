// Stands in for Dagger's DoubleCheck: a lazy provider that builds its value once.
package unnamed;

public final class ViewSupplier {
    private final HandlerAdapter provider;
    private volatile Object value;
    private boolean built;

    public ViewSupplier(HandlerAdapter provider) {
        this.provider = provider;
    }

    public Object get() {
        synchronized (this) {
            if (!built) {
                value = provider.get();
                built = true;
            }
            return value;
        }
    }
}
