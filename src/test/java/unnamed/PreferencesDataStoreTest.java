/*
 * Checks a preferences data store that keeps one file per name under the app's files directory,
 * opened lazily and cached per LazyDataStore. Only one store may be active on a file at a time: a
 * second store reading the same file fails until the first store's scope is cancelled, and after
 * that it sees the data the first store wrote. Files the store cannot parse surface as
 * UncheckedIOException wrapping StreamCorruptedException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StreamCorruptedException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesDataStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a store with no migrations. Calling getOrCreateStore again with a new PropertyRef
     * must return the cached instance, so the cache does not depend on the property object.
     */
    private PreferencesStore open(String name, TaskScope scope) {
        LazyDataStore lazy = new LazyDataStore(name, c -> Collections.emptyList(), scope);
        PreferencesStore store = (PreferencesStore) lazy.getOrCreateStore(context, new PropertyRef());
        assertSame(store, lazy.getOrCreateStore(context, new PropertyRef()));
        return store;
    }

    @Test
    public void oneActiveStorePerFileKeepsItsDataAcrossStores() throws Exception {
        TaskScope scope = new TaskScope(CoroutineDispatcher.IO);
        PreferencesStore store = open("settings", scope);
        CoroutineFramesTest.Root root = new CoroutineFramesTest.Root(EmptyContext.INSTANCE);
        // The update replaces the whole map, and root.await waits for the coroutine to complete
        // and returns its result.
        store.updateData(data -> Map.of("count", 3L, "limit", 9L), root);
        assertEquals(Map.of("count", 3L, "limit", 9L), root.await());
        // The data is written to datastore/<name>.preferences_pb in the app's files directory.
        assertTrue(new File(context.getFilesDir(), "datastore/settings.preferences_pb").isFile());

        PreferencesStore second = open("settings", new TaskScope(CoroutineDispatcher.IO));
        // The first store's scope is still active, so a second store on the same file refuses to
        // read.
        assertThrows(IllegalStateException.class, second::data);
        // Cancelling the first scope's job releases the file for the second store, which then
        // reads the first store's data.
        scope.job.cancel(new CancellationException());
        assertEquals(Map.of("count", 3L, "limit", 9L), second.data());
        // Mode 10 returns only the requested keys, so "limit" is left out.
        assertEquals(Map.of("count", 3L), new CaseRunnable(new PreferencesCollector(second, Set.of("count")), 10).run());
    }

    @Test
    public void aFileTheStoreCannotParseIsAnError() throws Exception {
        File file = new File(context.getFilesDir(), "datastore/broken.preferences_pb");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Bytes the store cannot parse as a preferences file.
            out.write(new byte[]{0, 0, 0, 1, 0, 1, 'k', 0, 'X'});
        }
        UncheckedIOException e = assertThrows(UncheckedIOException.class, open("broken", new TaskScope(CoroutineDispatcher.IO))::data);
        assertTrue(e.getCause() instanceof StreamCorruptedException);
        // Mode 9 refuses a file source that names prefs.json and throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new CaseRunnable((FileSource) () -> new File("prefs.json"), 9).run());
    }

    @Test
    public void glanceAndLegacyPreferencesThroughCaseRunnable() throws Exception {
        File old = new File(context.getFilesDir(), "datastore/GlanceAppWidgetManager.preferences_pb");
        old.getParentFile().mkdirs();
        // Either outcome is accepted, so an existing file from an earlier run does not fail the
        // test.
        assertTrue(old.createNewFile() || old.isFile());
        StoreHolder holder = new StoreHolder(context);
        // Mode 5 opens the preferences store and removes the old GlanceAppWidgetManager file; the
        // holder then returns the same store on later calls.
        Object store = new CaseRunnable(holder, 5).run();
        assertTrue(store instanceof PreferencesStore);
        assertFalse(old.exists());
        assertSame(store, new CaseRunnable(holder, 5).run());
        // Mode 7 returns the FlutterSharedPreferences instance the context hands out in private
        // mode, the same object a direct lookup gets.
        assertSame(context.getSharedPreferences("FlutterSharedPreferences", 0), new CaseRunnable(new ContextHolder(context), 7).run());
    }
}
