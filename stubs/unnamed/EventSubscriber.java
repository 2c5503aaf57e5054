// Stands in for Play services' per-API client of the API manager (com.google.android.gms.common.api.internal.zabq).
package unnamed;

public interface EventSubscriber {
    void receive(EventPayload payload);
}
