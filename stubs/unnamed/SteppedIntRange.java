// Stand-in for kotlin.ranges.IntProgression: first, last and step, iterated by an IntIterator.
package unnamed;

public class SteppedIntRange implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public SteppedIntRange(int first, int last, int step) {
        // A step of Integer.MIN_VALUE is accepted here, unlike Kotlin's IntProgression, which
        // throws for it.
        if (step == 0) throw new IllegalArgumentException("Step must be non-zero.");
        this.first = first;
        this.last = step > 0 && first <= last ? last - Math.floorMod(last - first, step)
                : step < 0 && first >= last ? last + Math.floorMod(first - last, -step) : last;
        this.step = step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public IntIterator iterator() {
        return new IntIterator(first, last, step);
    }
}
