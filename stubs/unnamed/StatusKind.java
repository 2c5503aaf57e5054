// Stands in for local_auth_android's Pigeon enum AuthResultCode (raw = index on the wire).
package unnamed;

public enum StatusKind {
    SUCCESS(0),
    NEGATIVE_BUTTON(1),
    USER_CANCELED(2),
    SYSTEM_CANCELED(3),
    TIMEOUT(4),
    ALREADY_IN_PROGRESS(5),
    NO_ACTIVITY(6),
    NOT_FRAGMENT_ACTIVITY(7),
    NO_CREDENTIALS(8),
    NO_HARDWARE(9),
    HARDWARE_UNAVAILABLE(10),
    NOT_ENROLLED(11),
    LOCKED_OUT_TEMPORARILY(12),
    LOCKED_OUT_PERMANENTLY(13),
    NO_SPACE(14),
    SECURITY_UPDATE_REQUIRED(15),
    UNKNOWN_ERROR(16);

    public final int raw;

    StatusKind(int raw) {
        this.raw = raw;
    }
}
