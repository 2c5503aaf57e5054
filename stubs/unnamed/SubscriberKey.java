// Stands in for Play services' ApiKey: the key of a client in the API manager, equal by API name.
package unnamed;

public final class SubscriberKey {
    public final String apiName;

    public SubscriberKey(String apiName) {
        this.apiName = apiName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SubscriberKey && ((SubscriberKey) o).apiName.equals(apiName);
    }

    @Override
    public int hashCode() {
        return apiName.hashCode();
    }
}
