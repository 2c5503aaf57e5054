// Stands in for file_selector_android's Pigeon record FileTypes (mime types, extensions).
package unnamed;

import java.util.List;

public final class PairRecord {
    public final List first;
    public final List second;

    public PairRecord(List first, List second) {
        this.first = first;
        this.second = second;
    }
}
