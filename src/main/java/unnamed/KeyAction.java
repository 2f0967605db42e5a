package unnamed;

/**
 * This enumeration represents the actions of keyboard keys.
 * */
public enum KeyAction {
  /**
   * Values 0, 1 and 2 follow declaration order, so getValue equals ordinal().
   */
  kDown(0L), kUp(1L), kRepeat(2L);
  private long value;

  KeyAction(long value) {
    this.value = value;
  }

  public final long getValue() {
    return value;
  }
}
