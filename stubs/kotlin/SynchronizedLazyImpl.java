// Stands in for kotlin.SynchronizedLazyImpl (kotlin-stdlib), the value behind `by lazy {}`: computes once, _value holds UNINITIALIZED_VALUE until then.
package kotlin;

import java.util.function.Supplier;

public final class SynchronizedLazyImpl {
    private Supplier<?> initializer;
    public volatile Object _value = UNINITIALIZED_VALUE.INSTANCE;

    public SynchronizedLazyImpl(Supplier<?> initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        Object value = this._value;
        if (value != UNINITIALIZED_VALUE.INSTANCE) {
            return value;
        }
        synchronized (this) {
            if (this._value == UNINITIALIZED_VALUE.INSTANCE) {
                this._value = this.initializer.get();
                this.initializer = null;
            }
            return this._value;
        }
    }
}
