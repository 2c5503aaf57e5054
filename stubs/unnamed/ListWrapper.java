// Stands in for androidx.datastore's DataMigrationInitializer (datastore-core): the init task that runs the store's migrations over the data read first.
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public final class ListWrapper {
    public final List migrations;

    public ListWrapper(List migrations, Continuation unused, int kind) {
        this.migrations = migrations;
    }

    /** Each migration is a function from the preferences map to the migrated map. */
    public Map<String, Object> migrate(Map<String, Object> data) {
        Map<String, Object> migrated = data;
        for (Object migration : migrations) {
            // Unlike DataMigrationInitializer, shouldMigrate is never asked and cleanUp never
            // runs.
            migrated = (Map<String, Object>) ((ContextFunction) migration).invoke(migrated);
        }
        return migrated;
    }
}
