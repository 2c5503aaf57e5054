// Stands in for the read-only list iterator of protobuf-lite's UnmodifiableLazyStringList.
package unnamed;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {
    public ListIterator source;

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public String next() {
        return (String) source.next();
    }

    @Override
    public boolean hasPrevious() {
        return source.hasPrevious();
    }

    @Override
    public String previous() {
        return (String) source.previous();
    }

    @Override
    public int nextIndex() {
        return source.nextIndex();
    }

    @Override
    public int previousIndex() {
        return source.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
