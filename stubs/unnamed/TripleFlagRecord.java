// Stands in for local_auth_android's Pigeon record AuthOptions (biometricOnly, sensitiveTransaction, sticky).
package unnamed;

public final class TripleFlagRecord {
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public TripleFlagRecord(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
