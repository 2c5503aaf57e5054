/*
 * Immutable list backed by an array prefix: only the first length slots of elements belong to the
 * list. The base class reaches them through the internal array, start 0 and end length.
 */
package unnamed;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableListBase {
    /**
     * Shared empty instance with a zero length.
     */
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int length;

    public RegularImmutableList(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override // unnamed.ImmutableCollectionBase
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override // unnamed.ImmutableCollectionBase
    public final int internalArrayStart() {
        return 0;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // Bounds are checked against length, not the array size, so slots past length are never
        // returned.
        ListPreconditions.checkElementIndex(i, this.length);
        Object element = this.elements[i];
        // A null slot inside the range throws instead of being returned.
        Objects.requireNonNull(element);
        return element;
    }

    @Override // unnamed.ImmutableCollectionBase
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override // unnamed.ImmutableCollectionBase
    public final int copyIntoArray(Object[] target) {
        Object[] source = this.elements;
        int count = this.length;
        // The target must hold at least length slots from index 0, and the returned count is the
        // number of elements written.
        System.arraycopy(source, 0, target, 0, count);
        return count;
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return this.length;
    }
}
