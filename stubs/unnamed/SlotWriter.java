// Stands in for Compose runtime's SlotWriter (compose-runtime): a cursor (current group, enclosing parent) over a SlotTable that inserts, moves and closes groups.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SlotWriter {
    public final SlotTable table;
    /** Index of the next group. */
    public int current;
    /** Index of the group the cursor is in, -1 at the root. */
    public int parent = -1;
    private int insertCount;

    public SlotWriter(SlotTable table) {
        this.table = table;
    }

    public void beginInsert() {
        insertCount++;
    }

    public void endInsert() {
        if (insertCount == 0) {
            throw new IllegalStateException("Unbalanced begin/end insert");
        }
        insertCount--;
    }

    /** Moves the group at index, with its subtree, out of from and inserts it at the cursor; returns the moved groups. */
    public List<Anchor> moveFrom(SlotTable from, int index) {
        if (insertCount <= 0) {
            throw new IllegalStateException("Can only move groups while inserting");
        }
        int size = from.groups.get(index).size;
        List<Anchor> range = from.groups.subList(index, index + size);
        List<Anchor> moved = new ArrayList<>(range);
        from.resizeParents(from.parentOf(index), -size);
        range.clear();
        table.groups.addAll(current, moved);
        table.resizeParents(parent, size);
        current += size;
        return moved;
    }

    /** Whether index lies inside the current parent; group 0 counts as inside itself, as the root group. */
    public boolean indexInParent(int index) {
        int end = parentEnd();
        return index > parent && index < end || parent == 0 && index == 0;
    }

    /** Index just past the current parent's subtree (the table's end at the root). */
    private int parentEnd() {
        return parent == -1 ? table.groups.size() : parent + table.groups.get(parent).size;
    }

    public void skipToGroupEnd() {
        current = parentEnd();
    }

    public boolean isNode(int index) {
        return table.groups.get(index).node;
    }

    public void endGroup() {
        if (parent == -1) {
            throw new IllegalStateException("No group to end");
        }
        current = parentEnd();
        parent = table.parentOf(parent);
    }
}
