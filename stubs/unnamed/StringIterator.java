// Stands in for the read-only iterator of protobuf-lite's UnmodifiableLazyStringList.
package unnamed;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public Iterator source;

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public String next() {
        return (String) source.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
