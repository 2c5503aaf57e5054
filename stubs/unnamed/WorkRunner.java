// Stands in for androidx.work.impl.WorkerWrapper. The worker class named in the spec is a java.util.concurrent.Callable
// with a public (Context) constructor (the stand-in for ListenableWorker).
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class WorkRunner {
    private static final int NOT_STOPPED = -256;
    public final RunnerBuilder params;
    public final WorkSpecRecord workSpec;
    private volatile int stopReason = NOT_STOPPED;

    public WorkRunner(RunnerBuilder builder) {
        this.params = builder;
        this.workSpec = builder.workSpec;
    }

    /** Runs the worker unless stopped first. Returns whether the work must be rescheduled. */
    public Boolean runWorker() {
        WorkDao dao = params.database.workSpecDao();
        if (stopReason == NOT_STOPPED) {
            // The stored state is not checked first, so a spec that is no longer ENQUEUED still
            // runs; WorkManager's wrapper skips such work.
            dao.setState(workSpec.id, WorkSpecRecord.RUNNING);
            int end;
            try {
                Callable worker = (Callable) Class.forName(workSpec.workerClassName).getConstructor(Context.class)
                        .newInstance(params.appContext);
                // The return value is ignored and any exception counts as failure, so this work
                // never retries, as a WorkManager worker can.
                worker.call();
                end = WorkSpecRecord.SUCCEEDED;
            } catch (Exception e) {
                WorkLogger.get().warning(WorkProcessor.TAG, "Work " + workSpec.id + " failed: " + e);
                end = WorkSpecRecord.FAILED;
            }
            if (stopReason == NOT_STOPPED) {
                dao.setState(workSpec.id, end);
                return Boolean.FALSE;
            }
        }
        // Stopped: unfinished work goes back to ENQUEUED and asks to be rescheduled; cancelled work stays cancelled.
        WorkSpecRecord current = dao.getSpec(workSpec.id);
        if (current == null || current.state == WorkSpecRecord.SUCCEEDED || current.state == WorkSpecRecord.FAILED
                || current.state == WorkSpecRecord.CANCELLED) {
            return Boolean.FALSE;
        }
        dao.setState(workSpec.id, WorkSpecRecord.ENQUEUED);
        return Boolean.TRUE;
    }

    public void interrupt(int reason) {
        stopReason = reason;
    }
}
