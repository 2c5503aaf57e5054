/*
 * A visitable node whose constructor takes six ListUtils values and keeps none of them. toString
 * always reports left, start, top, right, end and bottom as null.
 */
package unnamed;

public final class PaddingModifier implements VisitableNode {
    public PaddingModifier(ListUtils alignmentLineOffset, ListUtils before, ListUtils after, ListUtils width, ListUtils widthBefore, ListUtils widthAfter) {
    }

    @Override
    public final boolean equals(Object other) {
        // Identity is checked first, so comparing an instance with itself returns true before the
        // type branch is reached.
        if (this == other) {
            return true;
        }
        if (other instanceof PaddingModifier) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        ListUtils left = null;
        ListUtils start = null;
        ListUtils top = null;
        ListUtils right = null;
        ListUtils end = null;
        ListUtils bottom = null;
        return "PaddingModifier(left=" + left + ", start=" + start + ", top=" + top + ", right=" + right + ", end=" + end + ", bottom=" + bottom + ')';
    }
}
