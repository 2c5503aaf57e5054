// Stands in for androidx.work.impl.Schedulers.schedule.
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public final class SchedulerDispatch {
    private SchedulerDispatch() {
    }

    /** Marks up to maxSchedulerLimit eligible specs as scheduled, then hands them to every scheduler. */
    public static void schedule(WorkSettings configuration, WorkDatabase db, List schedulers) {
        List<WorkSpecRecord> eligible;
        db.beginTransaction();
        try {
            eligible = db.workSpecDao().eligibleForScheduling(configuration.maxSchedulerLimit);
            long now = System.currentTimeMillis();
            for (WorkSpecRecord spec : eligible) {
                db.workSpecDao().markScheduled(spec.id, now);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (eligible.isEmpty()) {
            return;
        }
        // Every scheduler gets this same limited list; WorkManager's Schedulers.schedule also
        // gives schedulers without limited slots all eligible work.
        for (Object scheduler : schedulers) {
            ((JobSchedulerHelper) scheduler).schedule(eligible);
        }
    }
}
