// Stands in for kotlinx.coroutines.flow.FlowCollector (kotlinx-coroutines-core): a suspending receiver of emitted values.
package unnamed;

import kotlin.coroutines.Continuation;

public interface ExecutionFrame {
    Object emit(Object value, Continuation continuation);
}
