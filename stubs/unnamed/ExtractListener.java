// Stands in for the archive extractor's callback (library unknown): header bytes, file starts and payload chunks.
package unnamed;

public interface ExtractListener {
    void onInlineData(int length, byte[] data);

    void onFileStart(byte[] headerData);

    void onChunk(long offset, byte[] buffer, int off, int len);
}
