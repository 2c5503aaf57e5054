/*
 * Each node of a persistent hash trie maps keys to values, and each level consumes a segment of
 * the key's hash chosen by a shift that grows by 5 from 0 to 30. The buffer holds inline key/value
 * pairs from the front, in dataMap bit order, and child nodes from the back, in reverse nodeMap
 * bit order. put, remove and withChild return fresh nodes, or null or this when nothing changes,
 * and never write into the buffer they read. Past shift 30, keys whose hashes are equal share a
 * collision node holding a flat key/value list with both bitmaps zero.
 */
package unnamed;

import java.util.Arrays;

public final class HashTrieNode {
    /**
     * The empty node has no bits set and an empty buffer.
     */
    public static final HashTrieNode EMPTY = new HashTrieNode(0, 0, new Object[0], 0);
    public final Object[] buffer;
    /**
     * Not final because withChild can overwrite it on a child node that is promoted one level up.
     */
    public int dataMap;
    public final int nodeMap;

    public HashTrieNode(int i, int i2, Object[] objArr, int i3) {
        this.dataMap = i;
        this.nodeMap = i2;
        this.buffer = objArr;
    }

    /**
     * Counts the pairs whose bits lie below the given single-bit position and doubles the count,
     * since each pair takes a key slot and a value slot. For dataMap 0b1011 and bit 0b1000, two
     * pairs lie below, so the index is 4.
     */
    public final int dataIndex(int i) {
        return Integer.bitCount(this.dataMap & (i - 1)) * 2;
    }

    /**
     * Builds the subtree for two pairs that now compete for one slot, starting at the given shift.
     * If their hash segments differ, both go into one node in segment order so dataIndex finds
     * them; if the segments are equal, it recurses one level deeper and wraps the result as a
     * single child. Beyond shift 30 no hash bits remain, so both pairs go into a collision node.
     */
    public static final HashTrieNode mergePair(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4, int i3) {
        int i4 = i3;
        if (i4 > 30) {
            return new HashTrieNode(0, 0, new Object[]{obj, obj2, obj3, obj4}, 0);
        }
        int index1 = MathUtils.indexSegment(i, i4);
        int index2 = MathUtils.indexSegment(i2, i4);
        if (index1 != index2) {
            Object[] objArr = index1 < index2 ? new Object[]{obj, obj2, obj3, obj4} : new Object[]{obj3, obj4, obj, obj2};
            return new HashTrieNode((1 << index1) | (1 << index2), 0, objArr, 0);
        }
        HashTrieNode mergePair = mergePair(i, obj, obj2, i2, obj3, obj4, i4 + 5);
        return new HashTrieNode(0, 1 << index1, new Object[]{mergePair}, 0);
    }

    /**
     * Children fill the buffer from the end. With a 5-slot buffer, nodeMap 0b0110 and bit 0b0100,
     * one child bit lies below, so the child sits at 5 - 1 - 1 = 3.
     */
    public final int nodeIndex(int i) {
        return (this.buffer.length - 1) - Integer.bitCount(this.nodeMap & (i - 1));
    }

    /**
     * Tests the slot's bit in dataMap first, then in nodeMap, and an empty slot means the key is
     * absent. The hash i must be computed the way put computes it for a stored key: hashCode, or 0
     * for null.
     */
    public final boolean containsKey(int i, int i2, Object obj) {
        int i3 = 1 << MathUtils.indexSegment(i, i2);
        if ((this.dataMap & i3) != 0) {
            return ObjectUtils.areEqual(obj, this.buffer[dataIndex(i3)]);
        }
        if ((i3 & this.nodeMap) == 0) {
            return false;
        }
        Object obj2 = this.buffer[nodeIndex(i3)];
        obj2.getClass();
        HashTrieNode hashTrieNode = (HashTrieNode) obj2;
        Object[] objArr = hashTrieNode.buffer;
        // at the deepest level colliding keys are kept as a flat key/value list
        if (i2 == 30) {
            // Visits key slots 0, 2, 4 and so on of the list; the guard returns early when the
            // list is empty.
            SteppedRange range = MathUtils.step(MathUtils.until(0, objArr.length), 2);
            int i4 = range.first;
            int i5 = range.last;
            int i6 = range.step;
            if ((i6 <= 0 || i4 > i5) && (i6 >= 0 || i5 > i4)) {
                return false;
            }
            while (!ObjectUtils.areEqual(obj, objArr[i4])) {
                if (i4 == i5) {
                    return false;
                }
                i4 += i6;
            }
            return true;
        }
        // Below shift 30 the search continues in the child, one level deeper.
        return hashTrieNode.containsKey(i, i2 + 5, obj);
    }

    /**
     * Walks the trie like containsKey, but returns the value stored right after the matching key.
     * A stored null value cannot be told apart from an absent key.
     */
    public final Object get(int i, int i2, Object obj) {
        int i3 = 1 << MathUtils.indexSegment(i, i2);
        if ((this.dataMap & i3) != 0) {
            int dataIndex = dataIndex(i3);
            if (ObjectUtils.areEqual(obj, this.buffer[dataIndex])) {
                return this.buffer[dataIndex + 1];
            }
            return null;
        } else if ((i3 & this.nodeMap) == 0) {
            return null;
        } else {
            Object obj2 = this.buffer[nodeIndex(i3)];
            obj2.getClass();
            HashTrieNode hashTrieNode = (HashTrieNode) obj2;
            Object[] objArr = hashTrieNode.buffer;
            if (i2 != 30) {
                return hashTrieNode.get(i, i2 + 5, obj);
            }
            SteppedRange range = MathUtils.step(MathUtils.until(0, objArr.length), 2);
            int i4 = range.first;
            int i5 = range.last;
            int i6 = range.step;
            if ((i6 <= 0 || i4 > i5) && (i6 >= 0 || i5 > i4)) {
                return null;
            }
            while (!ObjectUtils.areEqual(obj, objArr[i4])) {
                if (i4 == i5) {
                    return null;
                }
                i4 += i6;
            }
            return objArr[i4 + 1];
        }
    }

    /**
     * Returns null when the key already maps to the identical value, compared with ==. Otherwise
     * it returns a NodeChange holding the new node and 1 if a pair was added, or 0 if a value was
     * replaced.
     */
    public final NodeChange put(int i, int i2, Object obj, Object obj2) {
        Object obj3 = obj2;
        int i3 = 1 << MathUtils.indexSegment(i, i2);
        if ((this.dataMap & i3) == 0) {
            if ((this.nodeMap & i3) != 0) {
                int nodeIndex = nodeIndex(i3);
                Object obj4 = this.buffer[nodeIndex];
                obj4.getClass();
                HashTrieNode hashTrieNode = (HashTrieNode) obj4;
                Object[] objArr = hashTrieNode.buffer;
                NodeChange change;
                // In a collision list, a matching key gets its value replaced in a copy, while an
                // unmatched key is prepended as the new first pair.
                if (i2 == 30) {
                    SteppedRange range = MathUtils.step(MathUtils.until(0, objArr.length), 2);
                    int i4 = range.first;
                    int i5 = range.last;
                    int i6 = range.step;
                    found:
                    {
                        if ((i6 > 0 && i4 <= i5) || (i6 < 0 && i5 <= i4)) {
                            while (true) {
                                if (ObjectUtils.areEqual(obj, objArr[i4])) {
                                    if (obj3 == objArr[i4 + 1]) {
                                        return null;
                                    }
                                    Object[] copyOf = Arrays.copyOf(objArr, objArr.length);
                                    copyOf[i4 + 1] = obj3;
                                    change = new NodeChange(new HashTrieNode(0, 0, copyOf, 0), 0);
                                    break found;
                                }
                                if (i4 == i5) {
                                    break;
                                }
                                i4 += i6;
                            }
                        }
                        // The new array is two slots longer: the old pairs shift right by two, and
                        // the new pair fills slots 0 and 1.
                        Object[] objArr2 = new Object[(objArr.length + 2)];
                        ArrayUtilsKt.copyObjectsFrom(objArr, objArr2, 0, 0, 6);
                        ArrayUtilsKt.copyObjects(objArr, objArr2, 2, 0, objArr.length);
                        objArr2[0] = obj;
                        objArr2[1] = obj3;
                        change = new NodeChange(new HashTrieNode(0, 0, objArr2, 0), 1);
                    }
                } else {
                    change = hashTrieNode.put(i, i2 + 5, obj, obj3);
                    if (change == null) {
                        return null;
                    }
                }
                // Swaps the updated child into a copy of this node and passes the size delta from
                // below upward unchanged.
                change.node = withChild(nodeIndex, i3, (HashTrieNode) change.node);
                return change;
            }
            // The slot is empty, so the pair is inserted at its dataIndex and later entries,
            // including every child, move two slots right. For [k1, v1, node] with the new bit
            // above k1's, dataIndex is 2 and the result is [k1, v1, k, v, node].
            int dataIndex = dataIndex(i3);
            Object[] objArr3 = new Object[(this.buffer.length + 2)];
            ArrayUtilsKt.copyObjectsFrom(this.buffer, objArr3, 0, dataIndex, 6);
            ArrayUtilsKt.copyObjects(this.buffer, objArr3, dataIndex + 2, dataIndex, this.buffer.length);
            objArr3[dataIndex] = obj;
            objArr3[dataIndex + 1] = obj3;
            return new NodeChange(new HashTrieNode(this.dataMap | i3, this.nodeMap, objArr3, 0), 1);
        }
        // The slot already holds a pair; a different key means both pairs must move into a new
        // child node one level deeper.
        int dataIndex2 = dataIndex(i3);
        if (!ObjectUtils.areEqual(obj, this.buffer[dataIndex2])) {
            Object obj5 = this.buffer[dataIndex2];
            // Nodes store only keys and values, so the existing key's hash is recomputed, using 0
            // for a null key.
            int hashCode = obj5 != null ? obj5.hashCode() : 0;
            Object[] objArr4 = this.buffer;
            HashTrieNode mergePair = mergePair(hashCode, obj5, objArr4[dataIndex2 + 1], i, obj, obj2, i2 + 5);
            int nodeIndex2 = nodeIndex(i3);
            int i7 = nodeIndex2 + 1;
            // Two data slots become one child slot, so the buffer shrinks by one and the child
            // lands at nodeIndex2 - 1 of the new array. With [k1, v1, k2, v2] and the bit of k1,
            // the result is [k2, v2, child].
            Object[] objArr5 = new Object[(this.buffer.length - 1)];
            ArrayUtilsKt.copyObjectsFrom(this.buffer, objArr5, 0, dataIndex2, 6);
            ArrayUtilsKt.copyObjects(this.buffer, objArr5, dataIndex2, dataIndex2 + 2, i7);
            objArr5[nodeIndex2 - 1] = mergePair;
            ArrayUtilsKt.copyObjects(this.buffer, objArr5, nodeIndex2, i7, this.buffer.length);
            return new NodeChange(new HashTrieNode(this.dataMap ^ i3, i3 | this.nodeMap, objArr5, 0), 1);
        } else if (this.buffer[dataIndex2 + 1] == obj3) {
            return null;
        } else {
            Object[] copyOf2 = Arrays.copyOf(this.buffer, this.buffer.length);
            copyOf2[dataIndex2 + 1] = obj3;
            return new NodeChange(new HashTrieNode(this.dataMap, this.nodeMap, copyOf2, 0), 0);
        }
    }

    /**
     * Returns this when the key is absent, null when the node would become empty, and otherwise a
     * new node without the key.
     */
    public final HashTrieNode remove(int i, int i2, Object obj) {
        int i3 = i2;
        int i4 = 1 << MathUtils.indexSegment(i, i3);
        if ((this.dataMap & i4) != 0) {
            int dataIndex = dataIndex(i4);
            if (!ObjectUtils.areEqual(obj, this.buffer[dataIndex])) {
                return this;
            }
            // A two-slot buffer holds only this pair and no children, so removing the pair empties
            // the node.
            if (this.buffer.length == 2) {
                return null;
            }
            Object[] objArr = new Object[(this.buffer.length - 2)];
            ArrayUtilsKt.copyObjectsFrom(this.buffer, objArr, 0, dataIndex, 6);
            ArrayUtilsKt.copyObjects(this.buffer, objArr, dataIndex, dataIndex + 2, this.buffer.length);
            return new HashTrieNode(this.dataMap ^ i4, this.nodeMap, objArr, 0);
        } else if ((i4 & this.nodeMap) == 0) {
            return this;
        } else {
            int nodeIndex = nodeIndex(i4);
            Object obj2 = this.buffer[nodeIndex];
            obj2.getClass();
            HashTrieNode hashTrieNode = (HashTrieNode) obj2;
            HashTrieNode hashTrieNode2;
            // In a collision list, the matching pair is cut out, or the result is null if it was
            // the last pair. An unmatched key leaves the child as it is.
            if (i3 == 30) {
                Object[] objArr2 = hashTrieNode.buffer;
                SteppedRange range = MathUtils.step(MathUtils.until(0, objArr2.length), 2);
                int i5 = range.first;
                int i6 = range.last;
                int i7 = range.step;
                found:
                {
                    if ((i7 > 0 && i5 <= i6) || (i7 < 0 && i6 <= i5)) {
                        while (true) {
                            if (ObjectUtils.areEqual(obj, objArr2[i5])) {
                                if (objArr2.length == 2) {
                                    hashTrieNode2 = null;
                                    break found;
                                }
                                Object[] objArr3 = new Object[(objArr2.length - 2)];
                                ArrayUtilsKt.copyObjectsFrom(objArr2, objArr3, 0, i5, 6);
                                ArrayUtilsKt.copyObjects(objArr2, objArr3, i5, i5 + 2, objArr2.length);
                                hashTrieNode2 = new HashTrieNode(0, 0, objArr3, 0);
                                break found;
                            }
                            if (i5 == i6) {
                                break;
                            }
                            i5 += i7;
                        }
                    }
                    hashTrieNode2 = hashTrieNode;
                }
            } else {
                hashTrieNode2 = hashTrieNode.remove(i, i2 + 5, obj);
            }
            // An emptied child is dropped from the buffer. If it was this node's only entry, this
            // node becomes empty too.
            if (hashTrieNode2 == null) {
                if (this.buffer.length == 1) {
                    return null;
                }
                Object[] objArr4 = new Object[(this.buffer.length - 1)];
                ArrayUtilsKt.copyObjectsFrom(this.buffer, objArr4, 0, nodeIndex, 6);
                ArrayUtilsKt.copyObjects(this.buffer, objArr4, nodeIndex, nodeIndex + 1, this.buffer.length);
                return new HashTrieNode(this.dataMap, this.nodeMap ^ i4, objArr4, 0);
            } else if (hashTrieNode == hashTrieNode2) {
                return this;
            } else {
                return withChild(nodeIndex, i4, hashTrieNode2);
            }
        }
    }

    /**
     * Puts a new child at buffer index i, whose bit is i2. A child left with one pair and no
     * children is inlined as a data pair instead, so no subtree is kept for a single pair.
     */
    public final HashTrieNode withChild(int i, int i2, HashTrieNode hashTrieNode) {
        int i3 = i2;
        HashTrieNode hashTrieNode2 = hashTrieNode;
        if (hashTrieNode2.buffer.length == 2 && hashTrieNode2.nodeMap == 0) {
            // If that child was this node's only entry, the child itself replaces this node.
            // Copying nodeMap into its dataMap places its pair at this node's single bit, and this
            // changes a field of the child node.
            if (this.buffer.length == 1) {
                hashTrieNode2.dataMap = this.nodeMap;
                return hashTrieNode2;
            }
            int dataIndex = dataIndex(i3);
            Object obj = hashTrieNode2.buffer[0];
            Object obj2 = hashTrieNode2.buffer[1];
            Object[] objArr = this.buffer;
            // Otherwise one child slot becomes two data slots, so the copy grows by one. Children
            // after index i shift right by one, entries from dataIndex up to i shift right by two,
            // and the pair fills dataIndex. For [k1, v1, child] with i 2 and dataIndex 2, the
            // result is [k1, v1, k, v].
            Object[] copyOf = Arrays.copyOf(objArr, objArr.length + 1);
            ArrayUtilsKt.copyObjects(copyOf, copyOf, i + 2, i + 1, this.buffer.length);
            ArrayUtilsKt.copyObjects(copyOf, copyOf, dataIndex + 2, dataIndex, i);
            copyOf[dataIndex] = obj;
            copyOf[dataIndex + 1] = obj2;
            return new HashTrieNode(this.dataMap ^ i3, i3 ^ this.nodeMap, copyOf, 0);
        }
        Object[] copyOf2 = Arrays.copyOf(this.buffer, this.buffer.length);
        copyOf2[i] = hashTrieNode2;
        return new HashTrieNode(this.dataMap, this.nodeMap, copyOf2, 0);
    }
}
