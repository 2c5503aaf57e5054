// Stands in for protobuf-lite's LazyStringArrayList: elements hold Strings or undecoded ByteChunk/byte[] UTF-8 text.
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

public final class StringBackingList extends AbstractList implements RandomAccess {
    public final List elements;

    public StringBackingList(List elements) {
        this.elements = elements;
    }

    /** Decodes stored bytes as UTF-8 and keeps the String in their place. */
    @Override
    public String get(int index) {
        Object raw = elements.get(index);
        if (raw instanceof String) {
            return (String) raw;
        }
        byte[] bytes = raw instanceof ByteChunk ? ((ByteChunk) raw).bytes : (byte[]) raw;
        String s = new String(bytes, StandardCharsets.UTF_8);
        // The decoded String is cached even when the bytes are not valid UTF-8; protobuf's
        // LazyStringArrayList keeps the bytes in that case.
        elements.set(index, s);
        return s;
    }

    @Override
    public int size() {
        return elements.size();
    }
}
