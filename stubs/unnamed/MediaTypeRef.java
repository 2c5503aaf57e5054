// Stands in for file_selector_android's Pigeon record FileSelectorNativeException (code, message).
package unnamed;

public final class MediaTypeRef {
    public final MediaType mediaType;
    public final String value;

    public MediaTypeRef(MediaType mediaType, String value) {
        this.mediaType = mediaType;
        this.value = value;
    }
}
