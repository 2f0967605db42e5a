/*
 * Encoder singleton whose static initializer registers two PairModel entries, PairBinding indices
 * 1 and 2, both with PairConfig.DEFAULT, once at class initialization.
 */
package unnamed;

public final class JgPairEncoder implements Encoder {
  public static final JgPairEncoder INSTANCE = new JgPairEncoder();

  @Override
  public final void encode(Object value, Object writer) {
    if (value == null) {
      Writer context = (Writer) writer;
      throw null;
    }
    throw new ClassCastException();
  }

  static {
    Registry.register(
        Registry.pairEntry(PairModel.class, new PairBinding(1, PairConfig.DEFAULT)));
    Registry.register(
        Registry.pairEntry(PairModel.class, new PairBinding(2, PairConfig.DEFAULT)));
  }
}
