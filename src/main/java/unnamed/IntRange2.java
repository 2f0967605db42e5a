/*
 * Integer range whose equality and hash depend only on first and last, with every empty range
 * counted equal to every other.
 */
package unnamed;

public final class IntRange2 extends SteppedIntRange {
  public static final IntRange2 EMPTY = new IntRange2(1, 0, 1);

  @Override
  public final boolean equals(Object obj) {
    // Any two empty ranges compare equal whatever their bounds, so 5..2 equals 1..0; non-empty
    // ranges need matching first and last.
    return (obj instanceof IntRange2) && ((isEmpty() && ((IntRange2) obj).isEmpty()) || (this.first == ((SteppedIntRange) obj).first && this.last == ((SteppedIntRange) obj).last));
  }

  @Override
  public final int hashCode() {
    // Empty ranges share hash -1 to stay consistent with equals; otherwise, 2..5 hashes to 2*31+5
    // = 67.
    if (isEmpty()) {
      return -1;
    }
    return (this.first * 31) + this.last;
  }

  @Override
  public final boolean isEmpty() {
    return this.first > this.last;
  }

  @Override
  public final String toString() {
    return this.first + ".." + this.last;
  }

  public IntRange2(int i, int i2, int i3) {
    super(i, i2, i3);
  }
}
