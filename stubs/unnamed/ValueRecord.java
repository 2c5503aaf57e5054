// Stands in for local_auth_android's Pigeon record AuthResult (code, error message).
package unnamed;

public final class ValueRecord {
    public final StatusKind status;
    public final String message;

    public ValueRecord(StatusKind status, String message) {
        this.status = status;
        this.message = message;
    }
}
