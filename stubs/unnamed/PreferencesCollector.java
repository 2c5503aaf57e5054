// Stands in for shared_preferences_android's read of its preferences DataStore (getAll with an allow list), run by CaseRunnable kind 10.
package unnamed;

import java.util.Set;

public final class PreferencesCollector {
    public final PreferencesStore store;
    /** Keys to read; null reads them all. */
    public final Set<String> allowList;

    public PreferencesCollector(PreferencesStore store, Set<String> allowList) {
        this.store = store;
        this.allowList = allowList;
    }
}
