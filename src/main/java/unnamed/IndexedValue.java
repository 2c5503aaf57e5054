/*
 * Immutable pair of an int index and a value with value-based equality: two instances are equal
 * only when both index and value match, and hashCode uses the same two fields.
 */
package unnamed;

public final class IndexedValue {
    public final int index;
    public final Object value;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        if (this.index != indexedValue.index) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.value, indexedValue.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int n = Integer.hashCode(this.index);
        Object t = this.value;
        // The hash is 31 times the index hash plus the value hash, with 0 for null; for example,
        // index 2 with a null value gives 62.
        int i2 = (n * 31);
        if (t == null) {
            i = 0;
        } else {
            i = t.hashCode();
        }
        return i2 + i;
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }

    public IndexedValue(int i, Object obj) {
        this.index = i;
        this.value = obj;
    }
}
