// Stands in for kotlin.SynchronizedLazyImpl, the value behind `by lazy {}`: computes once, h holds m40.t until then.
package unnamed;

import java.util.function.Supplier;

public final class f61 {
    private Supplier<?> initializer;
    public volatile Object h = m40.t;

    public f61(Supplier<?> initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        Object value = this.h;
        if (value != m40.t) {
            return value;
        }
        synchronized (this) {
            if (this.h == m40.t) {
                this.h = this.initializer.get();
                this.initializer = null;
            }
            return this.h;
        }
    }
}
