/*
 * Checks collection, stream, database and task helpers under Robolectric, one behaviour per test.
 * It covers list views and their bounds checks, a hash trie with colliding keys, a zip extractor
 * fed a stream in random chunks, a seekable media source, SQLite cursor factories and helper
 * builders, lifecycle observers, future-completing runnables and a cache file filter. Several
 * tests call CaseRunnable, which picks its action from the integer mode it is given.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {
    @Test
    public void immutableListReadsAndRefusesWrites() {
        // The backing array holds four slots but the size is 3, so "spare" must never appear
        // through reads, iteration or bounds checks.
        RegularImmutableList list = new RegularImmutableList(new Object[]{"a", "b", "c", "spare"}, 3);
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(list));
        // Starting at index 3, which is the size, is allowed: previous() returns element 2, and
        // the next() after it returns the same element again.
        ListIterator it = list.listIterator(3);
        assertEquals("c", it.previous());
        assertEquals("c", it.next());
        assertFalse(it.hasNext());
        // get rejects index == size, while listIterator (next line) accepts it and rejects only
        // index > size; both messages state which rule was broken.
        assertEquals("index (3) must be less than size (3)", assertThrows(IndexOutOfBoundsException.class, () -> list.get(3)).getMessage());
        assertEquals("index (4) must not be greater than size (3)", assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(4)).getMessage());
        assertThrows(UnsupportedOperationException.class, () -> list.add("d"));
        assertThrows(UnsupportedOperationException.class, () -> list.iterator().remove());
        assertThrows(UnsupportedOperationException.class, () -> list.set(0, "z"));
    }

    @Test
    public void readOnlyStringListDecodesStoredBytes() {
        // The backing list mixes a plain String with a ByteChunk of UTF-8 bytes. The read-only
        // view must decode the bytes on every access path: iteration, getRaw and listIterator.
        StringBackingList backing = new StringBackingList(new ArrayList<>(Arrays.asList("x", new ByteChunk("é".getBytes(StandardCharsets.UTF_8)))));
        ReadOnlyStringList view = new ReadOnlyStringList(backing);
        assertEquals(Arrays.asList("x", "é"), new ArrayList<>(view));
        assertEquals("é", view.getRaw(1));
        assertEquals("é", view.listIterator(1).next());
        assertThrows(UnsupportedOperationException.class, () -> view.addByteString(new ByteChunk(new byte[0])));
        assertThrows(UnsupportedOperationException.class, () -> view.iterator().remove());
        assertThrows(UnsupportedOperationException.class, () -> view.listIterator(0).set("y"));
        assertThrows(UnsupportedOperationException.class, () -> view.getUnmodifiableList().add("y"));
    }

    @Test
    public void itemListIterationIsFailFast() {
        // The iterator remembers the list's state when it is made. Adding "b" afterwards must make
        // the next call to next() fail instead of returning stale or shifted elements.
        ItemList items = new ItemList(new ListOwner() {
        });
        items.items.add("a");
        Iterator it = items.iterator();
        items.items.add("b");
        assertThrows(ConcurrentModificationException.class, it::next);
    }

    @Test
    public void hashTrieKeepsCollidingKeys() {
        // "Aa", "BB" and "C#" share one hashCode, so they end in a collision node below shift 30.
        HashTrieNode root = HashTrieNode.EMPTY;
        for (String k : new String[]{"Aa", "BB", "C#", "x"}) {
            // put returns a result object rather than the node itself, and its node field is the
            // root to use for the next insert.
            root = root.put(k.hashCode(), 0, k, k + "!").node;
        }
        assertEquals("BB!", root.get("BB".hashCode(), 0, "BB"));
        // Putting the value that is already stored must return null, meaning no new node is
        // produced.
        assertNull(root.put("C#".hashCode(), 0, "C#", root.get("C#".hashCode(), 0, "C#")));
        // Removing one key from the three-way collision must leave the other two reachable under
        // the same hash.
        root = root.remove("BB".hashCode(), 0, "BB");
        assertFalse(root.containsKey("BB".hashCode(), 0, "BB"));
        assertEquals("Aa!", root.get("Aa".hashCode(), 0, "Aa"));
        assertEquals("C#!", root.get("C#".hashCode(), 0, "C#"));
        // until(0, 4) covers 0 to 3, and a step of 2 visits 0 and 2, so last is 2 and not 3 or 4.
        assertEquals(2, MathUtils.step(MathUtils.until(0, 4), 2).last);
    }

    @Test
    public void zipStreamInChunksExtractsStoredEntries() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // The entries are a stored file, a directory, a stored file inside that directory, and
            // a deflated file. This covers every branch the extractor takes for local entries.
            put(out, "a.txt", "hello", java.util.zip.ZipEntry.STORED);
            put(out, "dir/", "", java.util.zip.ZipEntry.STORED);
            put(out, "dir/b.txt", "second file", java.util.zip.ZipEntry.STORED);
            put(out, "c.txt", "deflated deflated deflated", java.util.zip.ZipEntry.DEFLATED);
        }
        byte[] bytes = zip.toByteArray();
        File dir = Files.createTempDirectory("zip").toFile();
        // A one-element array lets the anonymous listener add to a counter that the test reads
        // afterwards.
        long[] reported = new long[1];
        ZipEntryExtractor extractor = new ZipEntryExtractor(dir, new ExtractListener() {
            public void onInlineData(int length, byte[] data) {
                reported[0] += length;
            }

            public void onFileStart(byte[] headerData) {
                reported[0] += headerData.length;
            }

            public void onChunk(long offset, byte[] buffer, int off, int len) {
                reported[0] += len;
            }
        });
        Random random = new Random(7);
        // Random chunks of 1 to 9 bytes, from a fixed seed so runs repeat, split headers and file
        // data across write calls. The extractor must therefore keep partial state between calls.
        for (int i = 0; i < bytes.length; ) {
            int n = Math.min(bytes.length - i, 1 + random.nextInt(9));
            extractor.write(bytes, i, n);
            i += n;
        }
        assertEquals("hello", Files.readString(new File(dir, "a.txt").toPath()));
        assertEquals("second file", Files.readString(new File(dir, "dir/b.txt").toPath()));
        // A deflated entry is not written as a file; its bytes go to the listener instead, as the
        // byte count below confirms.
        assertFalse(new File(dir, "c.txt").exists());
        // Everything not written into a file reached the listener.
        assertEquals(bytes.length - "hello".length() - "second file".length(), reported[0]);

        ByteArrayOutputStream withDirectoryData = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(withDirectoryData)) {
            put(out, "empty/", "", java.util.zip.ZipEntry.DEFLATED); // two bytes of deflated nothing
            put(out, "d.txt", "after the directory", java.util.zip.ZipEntry.STORED);
        }
        // Running on another thread with a 10-second limit turns a stalled extractor into a
        // TimeoutException instead of a blocked test run.
        Executors.newSingleThreadExecutor().submit(() -> {
            new ZipEntryExtractor(dir, extractor.listener).write(withDirectoryData.toByteArray());
            return null;
        }).get(10, TimeUnit.SECONDS);
        assertEquals("after the directory", Files.readString(new File(dir, "d.txt").toPath()));

        ByteArrayOutputStream evil = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(evil)) {
            // A name with "../" would resolve outside dir. The write must throw IOException before
            // any file is created in the parent directory.
            put(out, "../evil.txt", "x", java.util.zip.ZipEntry.STORED);
        }
        ZipEntryExtractor refusing = new ZipEntryExtractor(dir, extractor.listener);
        assertThrows(IOException.class, () -> refusing.write(evil.toByteArray()));
        assertFalse(new File(dir.getParentFile(), "evil.txt").exists());
    }

    /**
     * Writes one entry with its CRC, size and compressed size set in advance. ZipOutputStream
     * requires all three for STORED entries, and for DEFLATED ones it then puts them in the local
     * header and checks them in closeEntry. The raw Deflater (nowrap) at the default level must
     * therefore produce exactly the byte count the stream itself writes; a 256-byte buffer holds
     * the output for these short texts.
     */
    private static void put(ZipOutputStream out, String name, String text, int method) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        java.util.zip.ZipEntry e = new java.util.zip.ZipEntry(name);
        e.setMethod(method);
        CRC32 crc = new CRC32();
        crc.update(data);
        e.setCrc(crc.getValue());
        e.setSize(data.length);
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        deflater.setInput(data);
        deflater.finish();
        e.setCompressedSize(method == java.util.zip.ZipEntry.STORED ? data.length : deflater.deflate(new byte[256]));
        out.putNextEntry(e);
        out.write(data);
        out.closeEntry();
    }

    @Test
    public void mediaDataSourceSeeksBothWaysAndCapsReads() {
        byte[] data = new byte[100];
        // Each byte equals its own offset, so any byte read shows where the source actually read
        // from.
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        InputStreamMediaDataSource source = new InputStreamMediaDataSource(new InputStreamHolder(new ByteArrayInputStream(data)));
        byte[] buf = new byte[50];
        // Reading 5 bytes at offset 10 fills buf[0..4] with 10 to 14.
        assertEquals(5, source.readAt(10, buf, 0, 5));
        assertEquals(14, buf[4]);
        // After reading up to offset 15, a read at offset 3 needs a backward seek on a
        // forward-only InputStream.
        assertEquals(3, source.readAt(3, buf, 0, 3));
        assertEquals(3, buf[0]);
        // Only 5 of the 100 bytes remain after offset 95, so a 50-byte request returns 5, ending
        // with the value 99.
        assertEquals(5, source.readAt(95, buf, 0, 50));
        assertEquals(99, buf[4]);
        assertEquals(-1, source.readAt(100, buf, 0, 1));
        // -1 is the MediaDataSource value for an unknown size; the wrapped stream's length is
        // never reported.
        assertEquals(-1L, source.getSize());
    }

    @Test
    public void cursorFactoryBindsArgumentsBothWays() {
        // A null path gives an in-memory database, so nothing is left on disk between tests.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (a INTEGER, b TEXT)");
        db.execSQL("INSERT INTO t VALUES (1, 'one'), (2, 'two'), (3, NULL)");
        // selectionArgs is null, so the only binding is the one the listener makes: 2 into
        // argument 1. That selects the row 'two'.
        try (Cursor c = db.rawQueryWithFactory(new CursorFactoryAdapter((QueryListener) q -> new SqlRowWriter(q).bindLong(1, 2), 0),
                "SELECT b FROM t WHERE a = ?", null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("two", c.getString(0));
        }
        // Arrays are indexed from 1 to match SQLite's argument positions, so ColumnTypes(3) must
        // allow index 3.
        ColumnTypes args = new ColumnTypes(3);
        args.kinds[1] = 3;
        args.strings[1] = "one";
        args.kinds[2] = 5;
        args.kinds[3] = 1;
        args.doubles[3] = 2.5;
        try (Cursor c = db.rawQueryWithFactory(new CursorFactoryAdapter(new TableHolder(new Table(args)), 2),
                "SELECT a FROM t WHERE b = ? OR (b IS ? AND a > ?) ORDER BY a", null, null)) {
            // Slot 2 has no value stored. Two rows match only if the bindings are 'one', NULL and
            // 2.5: row a=1 matches b = 'one', row a=3 has NULL b and 3 > 2.5, and row a=2 matches
            // neither.
            assertEquals(2, c.getCount());
            c.moveToLast();
            assertEquals(3, c.getInt(0));
        }
        db.close();
    }

    @Test
    public void caseRunnableOpensDatabases() {
        Context context = RuntimeEnvironment.getApplication();
        // Mode 0 returns an open SQLiteDatabase that the caller owns and must close.
        SQLiteDatabase memory = (SQLiteDatabase) new CaseRunnable(new ChannelOwner(null, null), 0).run();
        assertTrue(memory.isOpen());
        memory.close();
        // Mode 4 returns an unopened helper. The assertions show its database lives in the
        // no-backup files directory, has write-ahead logging on and enforces foreign keys.
        SQLiteOpenHelper helper = (SQLiteOpenHelper) new CaseRunnable(new DbConfig(context, "w.db", null, true, true, true), 4).run();
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(new File(context.getNoBackupFilesDir(), "w.db").getAbsolutePath(), db.getPath());
        assertTrue(db.isWriteAheadLoggingEnabled());
        try (Cursor c = db.rawQuery("PRAGMA foreign_keys", null)) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
        helper.close();
    }

    @Test
    public void lifecycleObserverHandsOwnersEventsToIt() {
        List<EventKind> seen = new ArrayList<>();
        // One object acts as both the lifecycle owner and the listener. Mode 11 must subscribe the
        // owner to its own lifecycle and pass each event through onResult.
        class Owner implements LifecycleHost, CallbackListener {
            final LifecycleHost.Registry lifecycle = new LifecycleHost.Registry(this);

            public LifecycleHost.Registry getLifecycle() {
                return lifecycle;
            }

            public void onResult(LifecycleHost source, EventKind event) {
                seen.add(event);
            }
        }
        Owner owner = new Owner();
        new CaseRunnable(owner, 11).run();
        // Moving the registry to ON_START must deliver exactly that one event to the observer.
        owner.lifecycle.handleLifecycleEvent(EventKind.ON_START);
        assertEquals(List.of(EventKind.ON_START), seen);
    }

    @Test
    public void futureTasksCompleteUnlessCancelled() throws Exception {
        SettableResult done = new SettableResult();
        // Mode 6 runs a CheckedTask and completes the result with null.
        new TaskRunnable(new AtomicBoolean(false), done, (CheckedTask) () -> { }, 6).run();
        assertTrue(done.isDone());
        assertNull(done.get());
        SettableResult valued = new SettableResult();
        // Mode 9 runs a Callback and completes the result with its return value.
        new TaskRunnable(new AtomicBoolean(false), valued, (Callback) () -> 5, 9).run();
        assertEquals(5, valued.get());
        SettableResult failed = new SettableResult();
        // An exception thrown by the task must complete the result exceptionally instead of
        // escaping run.
        new TaskRunnable(new AtomicBoolean(false), failed, (CheckedTask) () -> {
            throw new IOException("x");
        }, 6).run();
        assertTrue(failed.isCompletedExceptionally());
        SettableResult skipped = new SettableResult();
        // A flag that is already true makes run leave the result incomplete, even though the
        // callback would succeed.
        new TaskRunnable(new AtomicBoolean(true), skipped, (Callback) () -> 1, 9).run();
        assertFalse(skipped.isDone());
    }

    @Test
    public void cacheFileFilterMatchesWholeName() {
        CacheFileFilter filter = new CacheFileFilter();
        // The directory argument is not needed, so null is passed. A name must end with ".cache"
        // and have at least one character before it.
        assertTrue(filter.accept(null, "thumbs.cache"));
        assertFalse(filter.accept(null, "thumbs.cache.tmp"));
        assertFalse(filter.accept(null, ".cache"));
    }
}
