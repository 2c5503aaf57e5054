// Stands in for Play services' ConnectionResult as it travels to an API client.
package unnamed;

public interface EventPayload {
}
