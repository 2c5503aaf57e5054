// Stands in for androidx.datastore's FileStorage with the preferences serializer (datastore-core): one active store per file, atomic writes, in the store's own plain format.
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StorageProvider {
    private final Callback produceFile;
    private File file;

    public StorageProvider(Callback produceFile) {
        this.produceFile = produceFile;
    }

    /** The file, produced on first use and marked active until close. */
    private synchronized File file() {
        if (file == null) {
            File produced = (File) produceFile.run();
            synchronized (CacheRegistry.LOCK) {
                if (!CacheRegistry.cache.add(produced.getAbsolutePath())) {
                    throw new IllegalStateException("There are multiple DataStores active for the same file: " + produced + "");
                }
            }
            file = produced;
        }
        return file;
    }

    public Map<String, Object> read() throws IOException {
        Map<String, Object> data = new LinkedHashMap<>();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file())))) {
            for (int count = in.readInt(); count > 0; count--) {
                String key = in.readUTF();
                char type = in.readChar();
                switch (type) {
                    case 'L':
                        data.put(key, in.readLong());
                        break;
                    case 'D':
                        data.put(key, in.readDouble());
                        break;
                    default:
                        throw new StreamCorruptedException("Unable to parse preferences: type " + type);
                }
            }
        } catch (FileNotFoundException e) {
            return data;
        } catch (EOFException e) {
            throw (IOException) new StreamCorruptedException("Unable to parse preferences: truncated").initCause(e);
        }
        return data;
    }

    public void write(Map<String, Object> data) throws IOException {
        File target = file();
        File tmp = new File(target.getPath() + ".tmp");
        target.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(tmp); DataOutputStream out = new DataOutputStream(new BufferedOutputStream(stream))) {
            out.writeInt(data.size());
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                out.writeUTF(entry.getKey());
                Object value = entry.getValue();
                if (value instanceof Long) {
                    out.writeChar('L');
                    out.writeLong((Long) value);
                } else if (value instanceof Double) {
                    out.writeChar('D');
                    out.writeDouble((Double) value);
                } else {
                    // Only Long and Double values are written here; the DataStore preferences
                    // serializer also stores booleans, ints, floats, strings and string sets.
                    throw new IllegalArgumentException("Unsupported preference value for " + entry.getKey() + ": " + value);
                }
            }
            out.flush();
            stream.getFD().sync();
        }
        if (!tmp.renameTo(target)) {
            tmp.delete();
            throw new IOException("Unable to rename " + tmp + " to " + target);
        }
    }

    /** Releases the file for another store (CaseRunnable kind 3). */
    public synchronized void close() {
        if (file != null) {
            new CaseRunnable(file, 3).run();
            file = null;
        }
    }
}
