// Stands in for WorkManager's JobSchedulerExt (getWmJobScheduler): the app's JobScheduler, in WorkManager's namespace on API 34+.
package unnamed;

import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Build;

import java.util.WeakHashMap;

public final class JobSchedulers {
    /** Every instance of one namespace sees the same jobs, so one is kept per application. */
    private static final WeakHashMap<Context, JobScheduler> NAMESPACED = new WeakHashMap<>();

    private JobSchedulers() {
    }

    public static synchronized JobScheduler from(Context context) {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        if (Build.VERSION.SDK_INT < 34) {
            return scheduler;
        }
        // WorkManager calls forNamespace on every lookup; the per-application cache is this stub's
        // own.
        return NAMESPACED.computeIfAbsent(context.getApplicationContext(),
                c -> scheduler.forNamespace("androidx.work.systemjobscheduler"));
    }
}
