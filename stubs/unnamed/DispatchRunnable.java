// Stands in for WorkManager's StopWorkRunnable: stops the work started under a token, with a stop reason (the processor here runs no foreground work, so both kinds of stop are one).
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final TaskExecutor processor;
    public final Page token;
    public final int reason;

    public DispatchRunnable(TaskExecutor processor, Page token, boolean stopInForeground, int reason) {
        this.processor = processor;
        this.token = token;
        this.reason = reason;
    }

    @Override
    public void run() {
        boolean stopped = ((WorkProcessor) processor).stopWork(token, reason);
        WorkLogger.get().debug("WM-StopWorkRunnable", "StopWorkRunnable for " + token.id.id + "; Processor.stopWork = " + stopped);
    }
}
