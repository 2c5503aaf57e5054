// Stands in for the archive extractor's incremental zip header parser (library unknown).
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipException;

public final class ZipHeaderReader {
    private static final int LOCAL = 0x04034b50;
    private static final int CENTRAL = 0x02014b50;
    private static final int END = 0x06054b50;
    private final ByteArrayOutputStream header = new ByteArrayOutputStream();
    private int need = 4;
    private ZipEntry entry;

    /**
     * Buffers header bytes. Returns how many bytes of this call completed the header, or -1 when all of them
     * were buffered and the header is still incomplete.
     */
    public int read(byte[] buffer, int offset, int length) throws ZipException {
        int consumed = 0;
        while (entry == null) {
            int take = Math.min(need - header.size(), length - consumed);
            header.write(buffer, offset + consumed, take);
            consumed += take;
            if (header.size() < need) {
                return -1;
            }
            parse(header.toByteArray());
        }
        return consumed;
    }

    private void parse(byte[] h) throws ZipException {
        int signature = le(h, 0, 4);
        if (signature == CENTRAL || signature == END) {
            entry = new ZipEntry(null, 0, 0, true, h);
        } else if (signature != LOCAL) {
            throw new ZipException("Unknown record signature " + Integer.toHexString(signature));
        } else if (h.length == 4) {
            need = 30;
        } else if (h.length == 30) {
            need = 30 + le(h, 26, 2) + le(h, 28, 2);
            if (need == 30) {
                throw new ZipException("Entry without a name");
            }
        } else {
            long size = le(h, 18, 4) & 0xffffffffL;
            if ((le(h, 6, 2) & 8) != 0 && size == 0) {
                throw new ZipException("Entry sizes are in a data descriptor, not supported");
            }
            String name = new String(h, 30, le(h, 26, 2), StandardCharsets.UTF_8);
            entry = new ZipEntry(name, size, le(h, 8, 2), false, h);
        }
    }

    private static int le(byte[] b, int off, int n) {
        int v = 0;
        for (int i = n - 1; i >= 0; i--) {
            v = (v << 8) | (b[off + i] & 0xff);
        }
        return v;
    }

    public ZipEntry nextEntry() {
        ZipEntry e = entry;
        entry = null;
        header.reset();
        need = 4;
        return e;
    }
}
