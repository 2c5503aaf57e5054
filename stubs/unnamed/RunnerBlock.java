// Stands in for the suspend block of WorkerWrapper.launch (kind 1: run the worker, yielding the reschedule flag).
package unnamed;

public final class RunnerBlock implements Callback {
    private final WorkRunner runner;
    private final int kind;

    public RunnerBlock(WorkRunner runner, Object continuation, int kind) {
        this.runner = runner;
        this.kind = kind;
    }

    @Override
    public Object run() {
        if (kind != 1) {
            throw new IllegalArgumentException("block kind " + kind);
        }
        return runner.runWorker();
    }
}
