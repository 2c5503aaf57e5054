/*
 * Adapts an InputStreamHolder to MediaDataSource and serves positioned reads. When the requested
 * position differs from the tracked offset, it seeks the holder, and it clamps each read to what
 * the stream reports available. The size is reported as unknown (-1), and close does nothing.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamMediaDataSource extends MediaDataSource {
    /**
     * Offset of the next sequential byte. It is -1 after a failed read, which forces a seek on the
     * next call because the in-range check below is skipped.
     */
    public long position;
    public final InputStreamHolder source;

    public InputStreamMediaDataSource(InputStreamHolder source) {
        super();
        this.source = source;
    }

    @Override
    public void close() {
    }

    @Override
    public long getSize() {
        return -1L;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        InputStream stream = source.stream;
        if (size == 0) {
            return 0;
        }
        try {
            if (position < 0) {
                return -1;
            }
            long j2 = this.position;
            if (j2 != position) {
                // A jump at or past the current offset plus the available bytes counts as end of
                // data. For example, offset 100 with 50 available rejects position 150 but seeks
                // to 120.
                if (j2 >= 0 && position >= j2 + stream.available()) {
                    return -1;
                }
                this.source.seekTo(position);
                this.position = position;
            }
            InputStreamHolder source = this.source;
            int available = stream.available();
            if (size > available) {
                size = available;
            }
            int read = source.read(buffer, offset, size);
            if (read >= 0) {
                this.position += read;
                return read;
            }
        } catch (IOException e) {
        }
        this.position = -1L;
        return -1;
    }
}
