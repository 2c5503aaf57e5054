// Stands in for kotlinx.coroutines.CoroutineDispatcher (kotlinx-coroutines-core) over an Executor; IO is Dispatchers.IO.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.coroutines.CoroutineContext;

public class CoroutineDispatcher {
    /**
     * This is an unbounded cached pool; kotlinx's Dispatchers.IO caps its parallelism at 64
     * threads, or at the core count if that is larger.
     */
    public static final CoroutineDispatcher IO = new CoroutineDispatcher(Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "DefaultDispatcher-worker");
        thread.setDaemon(true);
        return thread;
    }));

    public final Executor executor;

    public CoroutineDispatcher(Executor executor) {
        this.executor = executor;
    }

    /** A failing executor is reported as kotlinx's DispatchException (safeDispatch). */
    public void dispatch(CoroutineContext context, Runnable block) throws CoroutineDispatcherException {
        try {
            executor.execute(block);
        } catch (Throwable t) {
            throw new CoroutineDispatcherException(t, this, context);
        }
    }
}
