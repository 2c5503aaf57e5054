/*
 * Static array helpers for deep comparison, ranged copies and fills, and conversion of arrays to
 * lists and sets. The copy*From variants read a flag mask to decide which bounds take defaults,
 * then delegate to copyInts or copyObjects. Those copy the half-open source range [start, end)
 * with System.arraycopy. The list and set converters return a shared empty instance for zero
 * elements and a single-element collection for one, and allocate only for larger inputs.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ArrayUtilsKt extends VersionFutures {
    /** Compares two arrays element by element, descending into nested and primitive arrays. */
    public static boolean deepEquals(Object[] objArr, Object[] objArr2) {
        // The same reference is equal, including when both arguments are null, without reading any
        // lengths.
        if (objArr == objArr2) {
            return true;
        }
        if (objArr.length != objArr2.length) {
            return false;
        }
        int length = objArr.length;
        for (int i = 0; i < length; i++) {
            Object obj = objArr[i];
            Object obj2 = objArr2[i];
            // Identical or both-null elements are skipped; exactly one null element makes the
            // arrays unequal.
            if (obj != obj2) {
                if (obj == null || obj2 == null) {
                    return false;
                }
                // Nested object arrays recurse and primitive arrays of the same component type use
                // Arrays.equals. An int[] paired with a long[] falls through to equals, which for
                // arrays is identity, so the pair compares unequal.
                if (obj instanceof Object[] && obj2 instanceof Object[]) {
                    if (!deepEquals((Object[]) obj, (Object[]) obj2)) {
                        return false;
                    }
                } else if (obj instanceof byte[] && obj2 instanceof byte[]) {
                    if (!Arrays.equals((byte[]) obj, (byte[]) obj2)) {
                        return false;
                    }
                } else if (obj instanceof short[] && obj2 instanceof short[]) {
                    if (!Arrays.equals((short[]) obj, (short[]) obj2)) {
                        return false;
                    }
                } else if (obj instanceof int[] && obj2 instanceof int[]) {
                    if (!Arrays.equals((int[]) obj, (int[]) obj2)) {
                        return false;
                    }
                } else if (obj instanceof long[] && obj2 instanceof long[]) {
                    if (!Arrays.equals((long[]) obj, (long[]) obj2)) {
                        return false;
                    }
                } else if (obj instanceof float[] && obj2 instanceof float[]) {
                    if (!Arrays.equals((float[]) obj, (float[]) obj2)) {
                        return false;
                    }
                } else if (obj instanceof double[] && obj2 instanceof double[]) {
                    if (!Arrays.equals((double[]) obj, (double[]) obj2)) {
                        return false;
                    }
                } else if (obj instanceof char[] && obj2 instanceof char[]) {
                    if (!Arrays.equals((char[]) obj, (char[]) obj2)) {
                        return false;
                    }
                } else if (obj instanceof boolean[] && obj2 instanceof boolean[]) {
                    if (!Arrays.equals((boolean[]) obj, (boolean[]) obj2)) {
                        return false;
                    }
                } else if (!obj.equals(obj2)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Copies iArr[i2..i3) into iArr2 starting at index i, so i3 - i2 elements move; an end below
     * the start makes arraycopy throw. Example: i=0, i2=2, i3=5 copies three ints into
     * iArr2[0..3).
     */
    public static void copyInts(int i, int i2, int[] iArr, int[] iArr2, int i3) {
        iArr.getClass();
        iArr2.getClass();
        System.arraycopy(iArr, i2, iArr2, i, i3 - i2);
    }

    /**
     * Same half-open copy as copyInts, for object arrays: destination offset i, source start i2,
     * source end i3.
     */
    public static void copyObjects(Object[] objArr, Object[] objArr2, int i, int i2, int i3) {
        objArr.getClass();
        objArr2.getClass();
        System.arraycopy(objArr, i2, objArr2, i, i3 - i2);
    }

    /**
     * Bit 8 in i2 replaces the end i with iArr.length. The copy always starts at index 0 of both
     * arrays, so i2=8 copies the whole source.
     */
    public static void copyIntsFrom(int i, int i2, int[] iArr, int[] iArr2) {
        if ((i2 & 8) != 0) {
            i = iArr.length;
        }
        copyInts(0, 0, iArr, iArr2, i);
    }

    /**
     * Flag bits in i3 pick defaults: bit 4 resets the source start i to 0 and bit 8 sets the end
     * i2 to the source length. The destination offset is always 0.
     */
    public static void copyObjectsFrom(Object[] objArr, Object[] objArr2, int i, int i2, int i3) {
        if ((i3 & 4) != 0) {
            i = 0;
        }
        if ((i3 & 8) != 0) {
            i2 = objArr.length;
        }
        copyObjects(objArr, objArr2, 0, i, i2);
    }

    public static Object[] copyOfRangeObjects(Object[] objArr, int i, int i2) {
        objArr.getClass();
        // Passes the end index and length to VersionFutures.checkEndIndex first, because
        // Arrays.copyOfRange on its own accepts an end beyond the length and pads with nulls.
        VersionFutures.checkEndIndex(i2, objArr.length);
        Object[] copyOfRange = Arrays.copyOfRange(objArr, i, i2);
        copyOfRange.getClass();
        return copyOfRange;
    }

    public static void fillObjects(Object[] objArr, Placeholder placeholder, int i, int i2) {
        objArr.getClass();
        Arrays.fill(objArr, i, i2, placeholder);
    }

    public static void fillLongsWithDefault(long[] jArr) {
        int length = jArr.length;
        jArr.getClass();
        // Fills every slot of the array with one fixed constant.
        Arrays.fill(jArr, 0, length, -9187201950435737472L);
    }

    public static ArrayList toNonNullList(Object[] objArr) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : objArr) {
            if (obj != null) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    /**
     * Arrays.copyOf keeps objArr's runtime component type, which is why TaskRunnable can cast the
     * result back to String[]. The collection's elements are written after the original ones, in
     * iteration order.
     */
    public static Object[] appendToArray(Collection collection, Object[] objArr) {
        int length = objArr.length;
        Object[] copyOf = Arrays.copyOf(objArr, collection.size() + length);
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            copyOf[length] = it.next();
            length++;
        }
        return copyOf;
    }

    public static List asReadOnlyList(Object[] objArr) {
        int length = objArr.length;
        if (length == 0) {
            return EmptyList.INSTANCE;
        }
        if (length != 1) {
            // The array is copied before wrapping, so later writes to objArr do not show through
            // the fixed-size list.
            List asList = Arrays.asList(Arrays.copyOf(objArr, objArr.length));
            asList.getClass();
            return asList;
        }
        return ListUtils.listOf(objArr[0]);
    }

    public static Set toLinkedSet(Object[] objArr) {
        objArr.getClass();
        int length = objArr.length;
        if (length == 0) {
            return EmptyReadOnlySet.INSTANCE;
        }
        if (length != 1) {
            // Insertion order is kept and duplicates collapse to their first occurrence. Example:
            // [a, b, a] gives {a, b}.
            LinkedHashSet linkedHashSet = new LinkedHashSet(JsonBuilder.capacity(objArr.length));
            int length2 = objArr.length;
            for (int i = 0; i < length2; i++) {
                linkedHashSet.add(objArr[i]);
            }
            return linkedHashSet;
        }
        Set singleton = Collections.singleton(objArr[0]);
        singleton.getClass();
        return singleton;
    }
}
