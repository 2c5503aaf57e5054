// Stands in for WorkManager's ExecutionListener: told when a work item finished and whether it must be rescheduled.
package unnamed;

public interface CompletionListener {
    void onExecuted(PageKey id, boolean reschedule);
}
