// Stands in for the session type of a library session manager (no members are used).
package unnamed;

public interface SessionHandle {
}
