// Stands in for androidx.work.impl.WorkerWrapper.Builder (with the worker parameters it hands the runner).
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public final class RunnerBuilder {
    public final Context appContext;
    public final WorkDatabase database;
    public final WorkSpecRecord workSpec;
    /** The dispatcher the worker runs on: the configuration's executor, so a stop can run on the task executor meanwhile. */
    public final Dispatcher dispatcher;

    /**
     * Unlike WorkerWrapper.Builder, the task executor, processor and tags are accepted but not
     * kept.
     */
    public RunnerBuilder(Context appContext, WorkSettings configuration, ExecutorHolder taskExecutor, WorkProcessor processor,
            WorkDatabase database, WorkSpecRecord workSpec, List tags) {
        this.appContext = appContext;
        this.database = database;
        this.workSpec = workSpec;
        this.dispatcher = new Dispatcher(configuration.executor);
    }
}
