// Stands in for file_selector_android's Pigeon record FileResponse (path, mimeType, name, size, bytes, native exception).
package unnamed;

public final class MediaRecord {
    public final String id;
    public final String name;
    public final String path;
    public final long size;
    public final byte[] bytes;
    public final MediaTypeRef typeRef;

    public MediaRecord(String id, String name, String path, long size, byte[] bytes, MediaTypeRef typeRef) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.size = size;
        this.bytes = bytes;
        this.typeRef = typeRef;
    }
}
