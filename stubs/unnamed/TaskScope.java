// Stands in for a kotlinx.coroutines CoroutineScope (kotlinx-coroutines-core): a dispatcher plus the job whose end closes what runs in it.
package unnamed;

public final class TaskScope {
    public final CoroutineDispatcher dispatcher;
    public final BaseJob job = new BaseJob();

    public TaskScope(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
