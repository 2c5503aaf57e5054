// Stands in for androidx.work.impl.background.systemjob.SystemJobScheduler.
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import androidx.work.impl.background.systemjob.SystemJobService;

import java.util.ArrayList;
import java.util.List;

public final class JobSchedulerHelper {
    public static final String TAG = LogTags.create("SystemJobScheduler");
    static final String EXTRA_WORK_SPEC_ID = "EXTRA_WORK_SPEC_ID";
    private final Context context;
    private final JobScheduler jobScheduler;

    public JobSchedulerHelper(Context context) {
        this.context = context;
        this.jobScheduler = JobSchedulers.from(context);
    }

    /** One job per spec, id = the spec's rowid, run by SystemJobService. */
    public void schedule(List<WorkSpecRecord> specs) {
        for (WorkSpecRecord spec : specs) {
            PersistableBundle extras = new PersistableBundle();
            extras.putString(EXTRA_WORK_SPEC_ID, spec.id);
            // Unlike SystemJobScheduler, the JobInfo carries no constraints, backoff or
            // persistence from the spec, only the spec id extra.
            JobInfo job = new JobInfo.Builder((int) spec.rowId, new ComponentName(context, SystemJobService.class))
                    .setMinimumLatency(0).setExtras(extras).build();
            if (jobScheduler.schedule(job) != JobScheduler.RESULT_SUCCESS) {
                WorkLogger.get().warning(TAG, "Unable to schedule work ID " + spec.id);
            }
        }
    }

    public void cancel(String workSpecId) {
        List<JobInfo> jobs = getPendingJobs(context, jobScheduler);
        if (jobs == null) {
            return;
        }
        for (JobInfo job : jobs) {
            if (workSpecId.equals(job.getExtras().getString(EXTRA_WORK_SPEC_ID))) {
                // Unlike SystemJobScheduler, cancelling only cancels the jobs and leaves the
                // spec's stored system id in the database.
                cancelJob(jobScheduler, job.getId());
            }
        }
    }

    /** The pending jobs that SystemJobService runs, or null when the scheduler fails. */
    public static ArrayList getPendingJobs(Context context, JobScheduler scheduler) {
        List<JobInfo> all;
        try {
            all = scheduler.getAllPendingJobs();
        } catch (Throwable t) {
            WorkLogger.get().warning(TAG, "getAllPendingJobs() is not reliable on this device: " + t);
            return null;
        }
        ArrayList<JobInfo> ours = new ArrayList<>();
        ComponentName service = new ComponentName(context, SystemJobService.class);
        for (JobInfo job : all) {
            if (service.equals(job.getService())) {
                ours.add(job);
            }
        }
        return ours;
    }

    public static void cancelJob(JobScheduler scheduler, int id) {
        try {
            scheduler.cancel(id);
        } catch (Throwable t) {
            WorkLogger.get().warning(TAG, "Exception while trying to cancel job (" + id + "): " + t);
        }
    }
}
