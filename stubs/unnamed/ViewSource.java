// Stands in for an injected provider whose create() builds a fresh value each time.
package unnamed;

public interface ViewSource extends ViewProvider {
}
