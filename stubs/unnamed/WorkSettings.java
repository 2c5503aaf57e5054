// Stands in for androidx.work.Configuration (the part this tree reads).
package unnamed;

public final class WorkSettings {
    /** How many specs one scheduling pass hands to the schedulers (Configuration.getMaxSchedulerLimit). */
    public final int maxSchedulerLimit;

    public WorkSettings(int maxSchedulerLimit) {
        this.maxSchedulerLimit = maxSchedulerLimit;
    }
}
