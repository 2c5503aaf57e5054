// Stands in for the ListenableFuture that WorkManager's launchFuture returns (WorkerWrapper.launch).
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class WorkFuture {
    public final Result future = new Result();

    public static final class Result extends CompletableFuture<Object> {
        /** Runs the listener on the executor once the future completes, or at once if it has. */
        public void addListener(Runnable listener, Executor executor) {
            whenComplete((value, failure) -> executor.execute(listener));
        }
    }
}
