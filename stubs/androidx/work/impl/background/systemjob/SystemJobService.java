// Stands in for WorkManager's androidx.work.impl.background.systemjob.SystemJobService (its TAG, private in the served artifact).
package androidx.work.impl.background.systemjob;

import android.app.job.JobService;

import unnamed.LogTags;

/**
 * Abstract here with no job callbacks; WorkManager's real SystemJobService is a concrete service
 * that handles onStartJob.
 */
public abstract class SystemJobService extends JobService {
    public static final String TAG = LogTags.create("SystemJobService");
}
