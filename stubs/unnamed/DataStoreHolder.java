// Stands in for androidx.datastore's PreferenceDataStore (datastore-preferences): the Preferences face over a DataStore.
package unnamed;

import java.util.Map;

import kotlin.coroutines.Continuation;

public final class DataStoreHolder implements PreferencesStore {
    private final PreferencesStore delegate;

    public DataStoreHolder(PreferencesStore delegate) {
        this.delegate = delegate;
    }

    @Override
    public Map<String, Object> data() {
        return delegate.data();
    }

    @Override
    public Object updateData(ContextFunction transform, Continuation continuation) {
        // Passes transform on unchanged, while the library freezes the Preferences it returns.
        return delegate.updateData(transform, continuation);
    }
}
