/*
 * Default double dispatch for nodes: accept hands the node to the visitor, evaluate unboxes the
 * context's resolution of it as a Boolean, and isSupported returns true for any node.
 */
package unnamed;

import java.util.Map;

public interface VisitableNode extends Visitor2 {
    @Override // unnamed.Visitor2
    default Object accept(Object input, Visitor visitor) {
        return visitor.visit(input, this);
    }

    @Override // unnamed.Visitor2
    default boolean evaluate(Context2 context) {
        return ((Boolean) context.resolve(this)).booleanValue();
    }

    @Override // unnamed.Visitor2
    default boolean isSupported(Node node) {
        Map map = Constants.registry;
        return Boolean.TRUE;
    }
}
