/*
 * A slot operation that moves the group at an anchor out of another slot table into the writer. It
 * takes two object arguments, the anchor in slot 0 and the source table in slot 1, which
 * getArgName labels for display.
 */
package unnamed;

public final class ContextAnchorOp extends SlotOperation {
    /**
     * Shared instance built with 0 ints, 2 objects and kind 1.
     */
    public static final ContextAnchorOp INSTANCE = new ContextAnchorOp(0, 2, 1);

    @Override
    public final void apply(OperationArgs args, NodeApplier applier, SlotWriter slots, RememberTracker rememberTracker) {
        SlotTable fromTable = (SlotTable) args.getObject(1);
        Anchor anchor = (Anchor) args.getObject(0);
        // moveFrom runs between beginInsert and endInsert, so the moved group is written as an
        // insertion.
        slots.beginInsert();
        slots.moveFrom(fromTable, fromTable.anchorIndex(anchor));
        slots.endInsert();
    }

    @Override
    public final String getArgName(int i) {
        if (i == 0) {
            return "anchor";
        }
        if (i == 1) {
            return "from";
        }
        return super.getArgName(i);
    }

    public ContextAnchorOp(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }
}
