// Stands in for a Room DAO query lambda of WorkSpecDao; kind 9 = getUnfinishedWorkWithName(name).
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.function.Function;

public final class QueryFunction implements Function<SQLiteDatabase, Object> {
    private final String argument;
    private final int kind;

    public QueryFunction(String argument, int kind) {
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public Object apply(SQLiteDatabase db) {
        // Only kind 9 is answered here; every other kind throws IllegalArgumentException, unlike
        // the real DAO with its many queries.
        if (kind != 9) {
            throw new IllegalArgumentException("query kind " + kind);
        }
        ArrayList<String> ids = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT id FROM WorkSpec WHERE state NOT IN (2, 3, 5)"
                + " AND id IN (SELECT work_spec_id FROM WorkName WHERE name = ?)", new String[]{argument})) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }
}
