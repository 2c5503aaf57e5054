// Stands in for Compose runtime's changelist Operation (compose-runtime): a singleton step with int and object parameters, applied to the slot writer.
package unnamed;

public abstract class SlotOperation {
    public final int ints;
    public final int objects;

    /** defaultsMask is Kotlin's default-argument mask: bit 0 leaves ints at 0, bit 1 objects. */
    public SlotOperation(int ints, int objects, int defaultsMask) {
        this.ints = (defaultsMask & 1) != 0 ? 0 : ints;
        this.objects = (defaultsMask & 2) != 0 ? 0 : objects;
    }

    /** Operations name their step apply or process; the first bridges to the second. */
    public void apply(OperationArgs args, NodeApplier applier, SlotWriter slots, RememberTracker rememberTracker) {
        process(args, applier, slots, rememberTracker);
    }

    public void process(OperationArgs args, NodeApplier applier, SlotWriter slots, RememberTracker rememberTracker) {
        throw new IllegalStateException(getClass().getName() + " has no step");
    }

    public String getArgName(int i) {
        return "ObjectParameter(" + i + ")";
    }
}
