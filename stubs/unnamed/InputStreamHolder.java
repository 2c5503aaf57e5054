// Stands in for androidx.exifinterface's SeekableByteOrderedDataInputStream: a marked stream that seeks by reset and skip.
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class InputStreamHolder {
    public final InputStream stream;
    private long position;

    public InputStreamHolder(InputStream stream) {
        if (!stream.markSupported()) {
            throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
        }
        this.stream = stream;
        stream.mark(Integer.MAX_VALUE);
    }

    public void seekTo(long target) throws IOException {
        if (position > target) {
            position = 0;
            stream.reset();
        }
        while (position < target) {
            long skipped = stream.skip(target - position);
            if (skipped <= 0) {
                if (stream.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            position += skipped;
        }
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = stream.read(buffer, offset, length);
        if (read > 0) {
            position += read;
        }
        return read;
    }
}
