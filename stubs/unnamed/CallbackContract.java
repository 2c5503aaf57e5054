// Stands in for the library callback interface DelegatingCallback implements (no members are used).
package unnamed;

public interface CallbackContract {
}
