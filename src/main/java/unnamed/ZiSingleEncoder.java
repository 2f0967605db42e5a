/*
 * Encoder singleton whose static initializer registers one ApiModel entry, Binding index 1 with
 * ApiConfig.DEFAULT, at class initialization.
 */
package unnamed;

public final class ZiSingleEncoder implements Encoder {
  public static final ZiSingleEncoder INSTANCE = new ZiSingleEncoder();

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
        Registry.modelEntry(ApiModel.class, new Binding(1, ApiConfig.DEFAULT)));
  }
}
