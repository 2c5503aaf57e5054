// Stands in for Compose runtime's Anchor (compose-runtime): a handle on one group of a slot table; here the group itself (key, node flag, subtree size).
package unnamed;

public final class Anchor {
    public final Object key;
    public final boolean node;
    /** Groups in this group's subtree, itself included. */
    public int size = 1;

    public Anchor(Object key, boolean node) {
        this.key = key;
        this.node = node;
    }

    @Override
    public String toString() {
        return "Group(" + key + ", size=" + size + (node ? ", node)" : ")");
    }
}
