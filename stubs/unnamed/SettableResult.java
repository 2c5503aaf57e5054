// Stands in for androidx.concurrent.futures ResolvableFuture / Guava SettableFuture: a future completed from outside.
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class SettableResult extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable thrown) {
        return completeExceptionally(thrown);
    }
}
