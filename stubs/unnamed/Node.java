// Stands in for an R8-merged lambda class of WorkManager (work-runtime) run on a database connection; kind 24 is WorkSpecDao.resetScheduledState.
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Function;

public final class Node implements Function<SQLiteDatabase, Object> {
    public final int kind;

    public Node(int kind) {
        this.kind = kind;
    }

    /** Kind 24: unschedules every unfinished WorkSpec (not succeeded, failed or cancelled) and answers how many rows changed. */
    @Override
    public Object apply(SQLiteDatabase db) {
        if (kind != 24) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        ContentValues values = new ContentValues();
        values.put("schedule_requested_at", -1);
        return db.update("WorkSpec", values, "state NOT IN (2, 3, 5)", null);
    }
}
