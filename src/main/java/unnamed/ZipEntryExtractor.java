/*
 * Streaming archive extractor fed through OutputStream writes. headerReader parses each entry
 * header from the incoming bytes, and the entry's content is then either reported to the listener
 * or written to a file under outputDir. remainingBytes, writtenBytes, currentEntry and fileStream
 * carry state between calls, so a header or an entry may be split across any number of writes.
 * When both counters are zero, the next bytes are read as a header.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ZipEntryExtractor extends OutputStream {
    public long remainingBytes;
    public final File outputDir;
    /**
     * Offset for chunks of an in-memory entry, starting at the length of its header data; once set
     * it stays non-zero, so all later bytes go to that entry rather than to a new header.
     */
    public long writtenBytes;
    public final ExtractListener listener;
    public ZipEntry currentEntry;
    public final ZipHeaderReader headerReader = new ZipHeaderReader();
    public FileOutputStream fileStream;

    public ZipEntryExtractor(File outputDir, ExtractListener listener) {
        this.outputDir = outputDir;
        this.listener = listener;
    }

    /**
     * Rejects names whose canonical path leaves outputDir; for example, with outputDir /data/out
     * the name ../x resolves to /data/x and throws. Ending the prefix with a separator stops a
     * sibling such as /data/outside from matching /data/out.
     */
    private File resolveEntryFile(String name) throws IOException {
        File file = new File(this.outputDir, name);
        String basePath = this.outputDir.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        String filePath = file.getCanonicalPath();
        if (!filePath.startsWith(prefix)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return file;
    }

    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public void write(int i) throws IOException {
        write(new byte[]{(byte) i}, 0, 1);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        while (length > 0) {
            if (this.remainingBytes == 0 && this.writtenBytes == 0) {
                byte[] dataArray;
                int result = this.headerReader.read(buffer, offset, length);
                // On -1 the call returns and the rest of the buffer is not processed; otherwise
                // result is the number of header bytes consumed.
                if (result == -1) {
                    return;
                }
                int bytesConsumedInEntryName = result;
                offset += bytesConsumedInEntryName;
                length -= bytesConsumedInEntryName;
                this.currentEntry = this.headerReader.nextEntry();
                String entryName = "";
                if (this.currentEntry.inMemory) {
                    this.remainingBytes = 0L;
                    ExtractListener extractListener = this.listener;
                    ZipEntry zipEntry = this.currentEntry;
                    dataArray = zipEntry.data;
                    extractListener.onInlineData(dataArray.length, dataArray);
                    this.writtenBytes = this.currentEntry.data.length;
                } else if (this.currentEntry.kind == 0 && ((entryName = this.currentEntry.name) == null || !entryName.endsWith("/"))) {
                    this.listener.onFileStart(this.currentEntry.data);
                    File file = resolveEntryFile(this.currentEntry.name);
                    // Parent directories are created before the file is opened; a file of size
                    // zero is closed at once, because no content write will close it.
                    file.getParentFile().mkdirs();
                    this.remainingBytes = this.currentEntry.size;
                    this.fileStream = new FileOutputStream(file);
                    if (this.remainingBytes == 0) {
                        this.fileStream.close();
                    }
                } else {
                    ExtractListener extractListener2 = this.listener;
                    ZipEntry zipEntry2 = this.currentEntry;
                    dataArray = zipEntry2.data;
                    extractListener2.onInlineData(dataArray.length, dataArray);
                    // These entries report their header data inline, then count down size bytes,
                    // which are either skipped for a directory or passed to onChunk below.
                    this.remainingBytes = this.currentEntry.size;
                }
            }
            String entryName2 = this.currentEntry.name;
            // Directory entries carry no content: their declared bytes are skipped.
            if (entryName2 != null && entryName2.endsWith("/")) {
                int skipped = (int) Math.min(length, this.remainingBytes);
                this.remainingBytes -= skipped;
                offset += skipped;
                length -= skipped;
                continue;
            }
            int bytesToWrite;
            if (this.currentEntry.inMemory) {
                bytesToWrite = length;
                this.listener.onChunk(this.writtenBytes, buffer, offset, length);
                this.writtenBytes += length;
            } else {
                bytesToWrite = (int) Math.min(length, this.remainingBytes);
                if (this.currentEntry.kind == 0) {
                    FileOutputStream fileOutputStream = this.fileStream;
                    try {
                        fileOutputStream.write(buffer, offset, bytesToWrite);
                    } catch (IOException e) {
                        // The stream is closed before the failure propagates, so a failed write
                        // does not leave the file open.
                        fileOutputStream.close();
                        throw e;
                    }
                    this.remainingBytes -= bytesToWrite;
                    if (this.remainingBytes == 0) {
                        this.fileStream.close();
                    }
                } else {
                    // The chunk offset includes the header data; for example 30 data bytes, a size
                    // of 100 and 60 bytes remaining give an offset of 70.
                    this.listener.onChunk(this.currentEntry.data.length + this.currentEntry.size - this.remainingBytes, buffer, offset, bytesToWrite);
                    this.remainingBytes -= bytesToWrite;
                }
            }
            // Bytes left over after an entry ends go round the loop again, and the next header is
            // parsed from the same buffer.
            offset += bytesToWrite;
            length -= bytesToWrite;
        }
    }
}
