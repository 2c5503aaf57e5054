// Stands in for Compose runtime's AbstractApplier (compose-runtime): the current node and the path of nodes above it.
package unnamed;

import java.util.ArrayList;

public final class NodeApplier {
    public final ArrayList<Object> stack = new ArrayList<>();
    public Object current;

    public NodeApplier(Object root) {
        this.current = root;
    }

    public void up() {
        current = stack.remove(stack.size() - 1);
    }
}
