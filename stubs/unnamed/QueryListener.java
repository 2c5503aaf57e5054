// Stands in for androidx.sqlite's SupportSQLiteQuery bind step, called by the framework cursor factory.
package unnamed;

import android.database.sqlite.SQLiteQuery;

public interface QueryListener {
    void onQuery(SQLiteQuery query);
}
