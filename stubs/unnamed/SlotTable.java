// Stands in for Compose runtime's SlotTable (compose-runtime): an in-memory list of groups in pre-order, each with its subtree size.
package unnamed;

import java.util.ArrayList;

public final class SlotTable {
    public final ArrayList<Anchor> groups = new ArrayList<>();

    public int anchorIndex(Anchor anchor) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i) == anchor) {
                return i;
            }
        }
        throw new IllegalArgumentException("Anchor refers to a group that was removed");
    }

    /** The index of the group enclosing index, or -1 at the root. */
    int parentOf(int index) {
        for (int j = index - 1; j >= 0; j--) {
            if (j + groups.get(j).size > index) {
                return j;
            }
        }
        return -1;
    }

    /** Grows (or shrinks) every group enclosing the position before index by delta. */
    void resizeParents(int parent, int delta) {
        for (int p = parent; p != -1; p = parentOf(p)) {
            groups.get(p).size += delta;
        }
    }
}
