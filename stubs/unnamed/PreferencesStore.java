// Stands in for androidx.datastore DataStore<Preferences> (datastore-preferences): the current preferences and a serialised, suspending update.
package unnamed;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface PreferencesStore {
    /** The current preferences, read once from the file and then kept; unmodifiable. */
    Map<String, Object> data();

    /** Applies transform (old map to new map) after every earlier update, writes the result and resumes continuation with it. */
    Object updateData(ContextFunction transform, Continuation continuation);
}
