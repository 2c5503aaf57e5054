// Stands in for androidx.sqlite's FrameworkSQLiteOpenHelper settings read by its lazy OpenHelper creation.
package unnamed;

import android.content.Context;
import android.database.DatabaseErrorHandler;

public final class DbConfig {
    public final Context context;
    /** Database file name, or null for an in-memory database. */
    public final String name;
    public final DatabaseErrorHandler errorHandler;
    public final boolean useNoBackupDirectory;
    public final boolean enableForeignKeys;
    public final boolean writeAheadLogging;

    public DbConfig(Context context, String name, DatabaseErrorHandler errorHandler, boolean useNoBackupDirectory,
            boolean enableForeignKeys, boolean writeAheadLogging) {
        this.context = context;
        this.name = name;
        this.errorHandler = errorHandler;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.enableForeignKeys = enableForeignKeys;
        this.writeAheadLogging = writeAheadLogging;
    }
}
