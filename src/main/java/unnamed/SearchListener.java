/*
 * Callback pair notified when a Snapshot is added or removed.
 */
package unnamed;

public interface SearchListener {
    void onAdded(Snapshot snapshot);

    void onRemoved(Snapshot snapshot);
}
