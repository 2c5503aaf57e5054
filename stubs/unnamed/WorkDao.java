// Stands in for WorkManager's DAOs (WorkSpecDao, DependencyDao, WorkNameDao) over androidx.work.impl.WorkDatabase.
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class WorkDao {
    public final WorkDatabase database;

    public WorkDao(WorkDatabase database) {
        this.database = database;
    }

    private SQLiteDatabase db() {
        return database.getWritableDatabase();
    }

    public void insert(WorkSpecRecord spec, List prerequisites, String name) {
        ContentValues v = new ContentValues();
        v.put("id", spec.id);
        v.put("state", spec.state);
        v.put("worker_class_name", spec.workerClassName);
        v.put("generation", spec.generation);
        spec.rowId = db().insertOrThrow("WorkSpec", null, v);
        for (Object prerequisite : prerequisites) {
            ContentValues d = new ContentValues();
            d.put("work_spec_id", spec.id);
            d.put("prerequisite_id", (String) prerequisite);
            db().insertOrThrow("Dependency", null, d);
        }
        if (name != null) {
            ContentValues n = new ContentValues();
            n.put("name", name);
            n.put("work_spec_id", spec.id);
            db().insertOrThrow("WorkName", null, n);
        }
    }

    public WorkSpecRecord getSpec(String id) {
        List<WorkSpecRecord> specs = query("id = ?", new String[]{id}, null);
        return specs.isEmpty() ? null : specs.get(0);
    }

    /** ENQUEUED work not yet handed to a scheduler, oldest first. */
    public List<WorkSpecRecord> eligibleForScheduling(int limit) {
        // The limit is used as given and rows come in rowid order; WorkManager's query orders by
        // enqueue time and takes off the work already scheduled and not finished.
        return query("state = 0 AND schedule_requested_at = -1", null, String.valueOf(limit));
    }

    public void markScheduled(String id, long time) {
        ContentValues v = new ContentValues();
        v.put("schedule_requested_at", time);
        db().update("WorkSpec", v, "id = ?", new String[]{id});
    }

    public void setState(String id, int state) {
        ContentValues v = new ContentValues();
        v.put("state", state);
        db().update("WorkSpec", v, "id = ?", new String[]{id});
    }

    /** Marks the work and everything that depends on it CANCELLED, skipping what already succeeded or failed. */
    public void cancelWithDependents(String id) {
        ArrayDeque<String> pending = new ArrayDeque<>();
        pending.add(id);
        while (!pending.isEmpty()) {
            String current = pending.poll();
            try (Cursor c = db().rawQuery("SELECT work_spec_id FROM Dependency WHERE prerequisite_id = ?", new String[]{current})) {
                while (c.moveToNext()) {
                    pending.add(c.getString(0));
                }
            }
            ContentValues v = new ContentValues();
            v.put("state", WorkSpecRecord.CANCELLED);
            db().update("WorkSpec", v, "id = ? AND state NOT IN (2, 3)", new String[]{current});
        }
    }

    private List<WorkSpecRecord> query(String where, String[] args, String limit) {
        ArrayList<WorkSpecRecord> specs = new ArrayList<>();
        try (Cursor c = db().query("WorkSpec", new String[]{"id", "worker_class_name", "state", "generation", "rowid"},
                where, args, null, null, "rowid", limit)) {
            while (c.moveToNext()) {
                WorkSpecRecord spec = new WorkSpecRecord(c.getString(0), c.getString(1));
                spec.state = c.getInt(2);
                spec.generation = c.getInt(3);
                spec.rowId = c.getLong(4);
                specs.add(spec);
            }
        }
        return specs;
    }
}
