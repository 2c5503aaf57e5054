// Stands in for androidx.work.impl.WorkManagerImpl: the context, configuration, database, schedulers and processor.
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.List;

public final class WorkRuntime {
    public final Context context;
    public final WorkSettings configuration;
    public final WorkDatabase workDatabase;
    public final WorkProcessor processor;
    public final List schedulers = new ArrayList();

    public WorkRuntime(Context context, WorkSettings configuration, WorkDatabase workDatabase, WorkProcessor processor) {
        this.context = context;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
        this.processor = processor;
        // Only one scheduler is added; WorkManager also adds its in-process GreedyScheduler.
        schedulers.add(new JobSchedulerHelper(context));
    }
}
