// Stands in for androidx.sqlite's FrameworkSQLiteOpenHelper.OpenHelper. Tables are created by their owner on open
// (androidx.work.impl.WorkDatabase), so create and upgrade have nothing to do here.
package unnamed;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class OpenHelper extends SQLiteOpenHelper {
    private final boolean enableForeignKeys;

    public OpenHelper(Context context, String name, DbVersion version, DatabaseErrorHandler errorHandler, boolean enableForeignKeys) {
        super(context, name, null, version.version, errorHandler);
        this.enableForeignKeys = enableForeignKeys;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(enableForeignKeys);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
