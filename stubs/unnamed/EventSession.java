// Stands in for Play services' IAccountAccessor kept by a client callback.
package unnamed;

public interface EventSession {
}
