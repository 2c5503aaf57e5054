// Stands in for the coroutine context WorkManager launches a worker in (the task dispatcher plus a new Job).
package unnamed;

import java.util.concurrent.Executor;

public final class JobHandle {
    /** The dispatcher the launched block runs on; set by VersionFutures.combine. */
    public Executor executor;
}
