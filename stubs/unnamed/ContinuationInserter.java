// Stands in for the insert step of androidx.work.impl.utils.EnqueueRunnable (enqueueContinuation).
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;

public final class ContinuationInserter {
    private ContinuationInserter() {
    }

    /**
     * Inserts the not yet enqueued parents first, then this chain's specs: BLOCKED while a prerequisite is unfinished,
     * FAILED or CANCELLED when one ended so, else ENQUEUED.
     */
    public static void insert(WorkDatabase db, WorkSettings configuration, WorkChain chain) {
        for (WorkChain parent : chain.parents) {
            if (!parent.enqueued) {
                insert(db, configuration, parent);
            }
        }
        if (chain.enqueued) {
            return;
        }
        ArrayList prerequisites = new ArrayList(WorkChain.getPrerequisiteIds(chain));
        int state = WorkSpecRecord.ENQUEUED;
        boolean allSucceeded = true;
        for (Object id : prerequisites) {
            WorkSpecRecord prerequisite = db.workSpecDao().getSpec((String) id);
            // A missing prerequisite counts as CANCELLED and the specs are still inserted;
            // WorkManager's EnqueueRunnable logs an error and inserts nothing.
            int s = prerequisite == null ? WorkSpecRecord.CANCELLED : prerequisite.state;
            allSucceeded &= s == WorkSpecRecord.SUCCEEDED;
            if (s == WorkSpecRecord.FAILED) {
                state = WorkSpecRecord.FAILED;
            } else if (s == WorkSpecRecord.CANCELLED && state != WorkSpecRecord.FAILED) {
                state = WorkSpecRecord.CANCELLED;
            }
        }
        if (!allSucceeded && state == WorkSpecRecord.ENQUEUED) {
            state = WorkSpecRecord.BLOCKED;
        }
        for (WorkSpecRecord spec : chain.specs) {
            spec.state = state;
            db.workSpecDao().insert(spec, prerequisites, chain.name);
        }
    }
}
