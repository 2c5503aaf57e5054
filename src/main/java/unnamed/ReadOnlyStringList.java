/*
 * Exposes a StringBackingList as a read-only, random-access list. Reads and size go straight to
 * the delegate, and iteration wraps the delegate's own iterators. The view is live, so later
 * changes to the delegate show through it.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/** Read-only view over a {@link StringBackingList}. */
public final class ReadOnlyStringList extends AbstractList implements StringListView, RandomAccess {
    public final StringBackingList delegate;

    public ReadOnlyStringList(StringBackingList delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List getUnmodifiableList() {
        // Wraps the delegate's underlying elements list, the same list getRaw reads, rather than
        // the String-cast get path.
        return Collections.unmodifiableList(this.delegate.elements);
    }

    @Override
    public final StringListView getUnmodifiableView() {
        // The view is already read-only, so it returns itself.
        return this;
    }

    @Override
    public final Object getRaw(int i) {
        return this.delegate.elements.get(i);
    }

    @Override
    public final void addByteString(ByteChunk byteChunk) {
        // Adding is rejected, and AbstractList's inherited add and set also throw.
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object get(int i) {
        return (String) this.delegate.get(i);
    }

    @Override
    public final Iterator iterator() {
        StringIterator stringIterator = new StringIterator();
        stringIterator.source = this.delegate.iterator();
        return stringIterator;
    }

    @Override
    public final ListIterator listIterator(int i) {
        StringListIterator stringListIterator = new StringListIterator();
        stringListIterator.source = this.delegate.listIterator(i);
        return stringListIterator;
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
