// Stands in for WorkManager's TaskExecutor: the serial background executor and the main-thread executor.
package unnamed;

public final class ExecutorHolder {
    public final WorkExecutor executor;
    public final ThreadExecutor mainExecutor;

    public ExecutorHolder(WorkExecutor executor, ThreadExecutor mainExecutor) {
        this.executor = executor;
        this.mainExecutor = mainExecutor;
    }
}
