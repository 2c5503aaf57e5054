// Stands in for an injection factory (javax.inject.Provider shape): create() builds the value.
package unnamed;

public interface ViewProvider {
    Object create();
}
