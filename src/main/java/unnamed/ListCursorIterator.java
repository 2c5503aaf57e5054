/*
 * A read-only list iterator over an ImmutableListBase that moves a cursor sitting between
 * elements. The size is read once in the constructor, so hasNext compares against that stored
 * count. Adding, removing and setting always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ListCursorIterator implements ListIterator, Iterator {
    public final int size;
    public int cursor;
    public final ImmutableListBase list;

    public ListCursorIterator(ImmutableListBase list, int index) {
        int count;
        count = list.size();
        // The index may equal the size, which places the cursor after the last element; for 3
        // elements, 0 to 3 are accepted.
        if (index < 0 || index > count) {
            Failures.reportIndexError(ListPreconditions.indexMessage("index", index, count));
            throw null;
        }
        this.size = count;
        this.cursor = index;
        this.list = list;
    }

    public final Object elementAt(int i) {
        return this.list.get(i);
    }

    @Override
    public final void add(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads at the cursor, then moves forward. With cursor 2, next returns element 2 and
        // leaves cursor 3, and a following previous returns element 2 again.
        int i = this.cursor;
        this.cursor = i + 1;
        return elementAt(i);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Moves back first, then reads, the mirror of next.
        int i = this.cursor - 1;
        this.cursor = i;
        return elementAt(i);
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object object) {
        throw new UnsupportedOperationException();
    }
}
