/*
 * Lets a media reader pull byte ranges out of an array held in memory.
 */
package unnamed;

import android.media.MediaDataSource;

/** A MediaDataSource over bytes in memory. */
public final class ByteDataSource extends MediaDataSource {
    private final byte[] bytes;

    public ByteDataSource(int kind, byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // Returning -1 at or past the end tells the reader the stream is over.
        if (position >= bytes.length) {
            return -1;
        }
        // Clamps the copy to the bytes left: with 10 bytes, position 8 and size 4, it copies 2.
        int count = (int) Math.min(size, bytes.length - position);
        System.arraycopy(bytes, (int) position, buffer, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return bytes.length;
    }

    @Override
    public void close() {
    }
}
