// Stands in for kotlin.ranges.IntProgression.
package unnamed;

public class SteppedRange {
    public final int first;
    public final int last;
    public final int step;

    public SteppedRange(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        this.step = step;
        // The last element actually reached: 0 until 4 step 2 ends at 2, not 3.
        if (step > 0) {
            this.last = start >= endInclusive ? endInclusive : endInclusive - differenceModulo(endInclusive, start, step);
        } else {
            this.last = start <= endInclusive ? endInclusive : endInclusive + differenceModulo(start, endInclusive, -step);
        }
    }

    private static int differenceModulo(int a, int b, int c) {
        return Math.floorMod(Math.floorMod(a, c) - Math.floorMod(b, c), c);
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }
}
