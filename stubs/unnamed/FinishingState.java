// Stands in for kotlinx.coroutines.JobSupport.Finishing (kotlinx-coroutines-core): an incomplete job's nodes and, once it is cancelling, its root cause.
package unnamed;

import java.util.Arrays;

public final class FinishingState {
    private final Throwable rootCause;
    final Object[] nodes;

    FinishingState(Throwable rootCause, Object[] nodes) {
        this.rootCause = rootCause;
        this.nodes = nodes;
    }

    public Throwable rootCause() {
        return rootCause;
    }

    FinishingState plus(Object node) {
        Object[] more = Arrays.copyOf(nodes, nodes.length + 1);
        more[nodes.length] = node;
        return new FinishingState(rootCause, more);
    }
}
