// Stands in for the parsed zip record of the archive extractor (library unknown).
package unnamed;

public final class ZipEntry {
    /** Entry name of a local file header; null for the central directory and later records. */
    public final String name;
    /** Payload bytes that follow the header (compressed size). */
    public final long size;
    /** Compression method, 0 = stored. */
    public final int kind;
    /** True from the central directory on: all later bytes belong to it. */
    public final boolean inMemory;
    /** The raw header bytes. */
    public final byte[] data;

    public ZipEntry(String name, long size, int kind, boolean inMemory, byte[] data) {
        this.name = name;
        this.size = size;
        this.kind = kind;
        this.inMemory = inMemory;
        this.data = data;
    }
}
