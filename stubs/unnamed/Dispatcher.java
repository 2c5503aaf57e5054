// Stands in for kotlinx.coroutines' Executor.asCoroutineDispatcher(): a dispatcher that runs blocks on an executor.
package unnamed;

import java.util.concurrent.Executor;

public final class Dispatcher implements Executor {
    private final Executor executor;

    public Dispatcher(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
