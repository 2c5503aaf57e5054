/*
 * Singly linked node holding a value, tagged with the current Defaults id when created.
 */
package unnamed;

public final class LinkedItem {
    public LinkedItem next;
    public int snapshotId = Defaults.current().id;
    public Object value;

    public LinkedItem(Object value) {
        this.value = value;
    }
}
