// Stands in for androidx.work.impl.model.WorkSpec (the columns this tree uses).
package unnamed;

public final class WorkSpecRecord {
    public static final int ENQUEUED = 0;
    public static final int RUNNING = 1;
    public static final int SUCCEEDED = 2;
    public static final int FAILED = 3;
    public static final int BLOCKED = 4;
    public static final int CANCELLED = 5;

    public final String id;
    public final String workerClassName;
    public int state;
    public int generation;
    /** The SQLite rowid, used as the JobScheduler job id; 0 before insertion. */
    public long rowId;

    public WorkSpecRecord(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }
}
