// Stands in for kotlinx.coroutines.DisposableHandle (kotlinx-coroutines-core).
package unnamed;

public interface Disposable {
    void dispose();
}
