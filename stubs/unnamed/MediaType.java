// Stands in for file_selector_android's Pigeon enum FileSelectorExceptionCode (raw = index on the wire).
package unnamed;

public enum MediaType {
    SECURITY_EXCEPTION(0),
    IO_EXCEPTION(1),
    ILLEGAL_ARGUMENT_EXCEPTION(2),
    ILLEGAL_STATE_EXCEPTION(3);

    public final int raw;

    MediaType(int raw) {
        this.raw = raw;
    }
}
