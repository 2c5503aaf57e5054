/*
 * Cursor factory for SQLite queries. Depending on caseId, it either reports each compiled query to
 * a listener or binds values stored in a table holder onto the query, then returns a plain
 * SQLiteCursor over it. Cases 0 and 1 behave the same way, and any other id takes the binding
 * path.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.Objects;

public final class CursorFactoryAdapter implements SQLiteDatabase.CursorFactory {
    public final int caseId;
    public final Object subject;

    public CursorFactoryAdapter(Object subject, int caseId) {
        this.caseId = caseId;
        this.subject = subject;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        switch (this.caseId) {
            case 0:
                ((QueryListener) this.subject).onQuery(query);
                return new SQLiteCursor(masterQuery, editTable, query);
            case 1:
                ((QueryListener) this.subject).onQuery(query);
                return new SQLiteCursor(masterQuery, editTable, query);
            default: {
                Table table = ((TableHolder) this.subject).table;
                SqlRowWriter binder = new SqlRowWriter(Objects.requireNonNull(query));
                ColumnTypes values = (ColumnTypes) table.columns;
                // The kinds, doubles, longs, strings and blobs arrays are all read at the same
                // index, the parameter position.
                int size = values.kinds.length;
                // Rebind the stored arguments onto the new query
                for (int index = 1; index < size; index++) {
                    int type = values.kinds[index];
                    // Kinds 1 to 5 select double, long, string, blob and null; any other kind
                    // leaves that position unbound.
                    switch (type) {
                        case 1:
                            binder.bindDouble(index, values.doubles[index]);
                            break;
                        case 2:
                            binder.bindLong(index, values.longs[index]);
                            break;
                        case 3:
                            String str = values.strings[index];
                            binder.bindString(index, str);
                            break;
                        case 4:
                            byte[] bytes = values.blobs[index];
                            binder.bindBlob(index, bytes);
                            break;
                        case 5:
                            binder.bindNull(index);
                            break;
                    }
                }
                return (Cursor) new SQLiteCursor(masterQuery, editTable, query);
            }
        }
    }
}
