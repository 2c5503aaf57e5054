// Stands in for Compose runtime's changelist Operation (compose-runtime): a singleton step with int and object parameters, applied to the slot writer.
package unnamed;

public abstract class SlotOperation {
    /** The callers' parameter counts and Kotlin default-argument mask; nothing here reads them. */
    public SlotOperation(int ints, int objects, int defaultsMask) {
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
