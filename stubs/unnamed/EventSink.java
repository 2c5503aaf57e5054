// Stands in for Play services' per-API connection callback (com.google.android.gms.common.api.internal.zacs): receives connection results.
package unnamed;

public interface EventSink {
    void postEvent(EventPayload payload);
}
