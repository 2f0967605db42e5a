// Stand-in for kotlin.ranges.RangesKt.until: the half-open range [from, to).
package unnamed;

public final class IntRanges {
    private IntRanges() {
    }

    public static IntRange2 until(int from, int to) {
        return to <= Integer.MIN_VALUE ? IntRange2.EMPTY : new IntRange2(from, to - 1, 1);
    }

    public static IntRange2 range(int from, int to) {
        return until(from, to);
    }
}
