// Stands in for androidx.work.Configuration (the part this tree reads).
package unnamed;

import java.util.concurrent.Executor;

public final class WorkSettings {
    /** How many specs one scheduling pass hands to the schedulers (Configuration.getMaxSchedulerLimit). */
    public final int maxSchedulerLimit;
    /** Where workers run (Configuration.getExecutor), apart from the serial task executor that keeps the books. */
    public final Executor executor;

    public WorkSettings(int maxSchedulerLimit, Executor executor) {
        this.maxSchedulerLimit = maxSchedulerLimit;
        this.executor = executor;
    }
}
