// Stands in for protobuf-lite's ByteString (the bytes a lazy string list may hold undecoded).
package unnamed;

public final class ByteChunk {
    public final byte[] bytes;

    public ByteChunk(byte[] bytes) {
        this.bytes = bytes.clone();
    }
}
