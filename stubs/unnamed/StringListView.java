// Stands in for protobuf-lite's LazyStringList.
package unnamed;

import java.util.List;

public interface StringListView extends List {
    List getUnmodifiableList();

    StringListView getUnmodifiableView();

    Object getRaw(int index);

    void addByteString(ByteChunk byteChunk);
}
