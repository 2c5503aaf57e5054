// Stands in for Dagger's DoubleCheck: a lazy provider that builds its value once.
package unnamed;

public final class ViewSupplier {
    private final f61 value;

    public ViewSupplier(HandlerAdapter provider) {
        this.value = new f61(provider::get);
    }

    public Object get() {
        return value.getValue();
    }
}
