// Stands in for androidx.work.impl.WorkDatabase (WorkManager's Room database): its tables on one SQLite database.
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.Callable;

import unnamed.WorkDao;

public class WorkDatabase {
    private final SQLiteOpenHelper openHelper;
    private final WorkDao dao = new WorkDao(this);

    public WorkDatabase(SQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
        SQLiteDatabase db = openHelper.getWritableDatabase();
        // Only three tables exist here, with a few WorkSpec columns. WorkManager's real Room
        // schema has more tables, such as WorkTag and SystemIdInfo, and many more columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS WorkSpec (id TEXT NOT NULL PRIMARY KEY, state INTEGER NOT NULL,"
                + " worker_class_name TEXT NOT NULL, schedule_requested_at INTEGER NOT NULL DEFAULT -1,"
                + " generation INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Dependency (work_spec_id TEXT NOT NULL, prerequisite_id TEXT NOT NULL,"
                + " PRIMARY KEY(work_spec_id, prerequisite_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS WorkName (name TEXT NOT NULL, work_spec_id TEXT NOT NULL,"
                + " PRIMARY KEY(name, work_spec_id))");
    }

    public WorkDao workSpecDao() {
        return dao;
    }

    public SQLiteDatabase getWritableDatabase() {
        return openHelper.getWritableDatabase();
    }

    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    public Object runInTransaction(Callable body) {
        beginTransaction();
        try {
            Object result = body.call();
            setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            endTransaction();
        }
    }
}
