// Stands in for kotlinx.collections.immutable's ModificationResult (PersistentHashMap TrieNode).
package unnamed;

public final class NodeChange {
    public HashTrieNode node;

    public NodeChange(HashTrieNode node, int sizeDelta) {
        this.node = node;
    }
}
