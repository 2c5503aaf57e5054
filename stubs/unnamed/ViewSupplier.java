// Stands in for Dagger's DoubleCheck: a lazy provider that builds its value once.
package unnamed;

import kotlin.SynchronizedLazyImpl;

public final class ViewSupplier {
    private final SynchronizedLazyImpl value;

    public ViewSupplier(HandlerAdapter provider) {
        this.value = new SynchronizedLazyImpl(provider::get);
    }

    public Object get() {
        return value.getValue();
    }
}
