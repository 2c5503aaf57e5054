// Stands in for androidx.work.impl.Processor: the runners by work id and the start/stop tokens that keep them.
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class WorkProcessor implements TaskExecutor {
    public static final String TAG = LogTags.create("Processor");
    private static final int STOP_REASON_CANCELLED_BY_APP = 1;
    public final Object lock = new Object();
    public final Context appContext;
    public final WorkSettings configuration;
    public final ExecutorHolder taskExecutor;
    public final WorkDatabase database;
    public final HashMap runners = new HashMap();
    public final HashMap tokens = new HashMap();
    public final ArrayList listeners = new ArrayList();

    public WorkProcessor(Context appContext, WorkSettings configuration, ExecutorHolder taskExecutor, WorkDatabase database) {
        this.appContext = appContext;
        this.configuration = configuration;
        this.taskExecutor = taskExecutor;
        this.database = database;
    }

    public WorkRunner getRunner(String id) {
        return (WorkRunner) runners.get(id);
    }

    public WorkRunner removeRunner(String id) {
        tokens.remove(id);
        return (WorkRunner) runners.remove(id);
    }

    public void onExecuted(PageKey id, boolean reschedule) {
        // Only the listeners are told here; WorkManager's Processor also drops the finished runner
        // from its map, which here stays until removeRunner is called.
        synchronized (lock) {
            for (Object listener : listeners) {
                ((CompletionListener) listener).onExecuted(id, reschedule);
            }
        }
    }

    /** Stops the work the token started, if that token is one of the running id's tokens. */
    public boolean stopWork(Page token, int reason) {
        WorkRunner runner;
        synchronized (lock) {
            Set running = (Set) tokens.get(token.id.id);
            if (running == null || !running.contains(token)) {
                return false;
            }
            runner = removeRunner(token.id.id);
        }
        runner.interrupt(reason);
        return true;
    }

    public void stopAndCancelWork(String id) {
        WorkRunner runner;
        synchronized (lock) {
            runner = removeRunner(id);
        }
        if (runner != null) {
            runner.interrupt(STOP_REASON_CANCELLED_BY_APP);
        }
    }
}
