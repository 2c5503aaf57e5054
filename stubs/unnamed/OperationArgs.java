// Stands in for Compose runtime's OpIterator (compose-runtime): the object parameters of the operation being applied.
package unnamed;

public final class OperationArgs {
    private final Object[] objects;

    public OperationArgs(Object... objects) {
        this.objects = objects;
    }

    public Object getObject(int index) {
        return objects[index];
    }
}
