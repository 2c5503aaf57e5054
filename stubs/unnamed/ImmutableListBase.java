// Stands in for Guava's ImmutableList (with ImmutableCollection's internal-array members): a read-only java.util.List.
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableListBase extends AbstractList implements RandomAccess {
    public abstract Object[] internalArray();

    public abstract int internalArrayStart();

    public abstract int internalArrayEnd();

    public abstract int copyIntoArray(Object[] target);

    @Override
    public Iterator iterator() {
        return new ListCursorIterator(this, 0);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ListCursorIterator(this, index);
    }
}
