/*
 * Encoder singleton whose static initializer registers four ApiModel entries, Binding indices 1 to
 * 4, all with ApiConfig.DEFAULT, once when the class is initialized.
 */
package unnamed;

public final class ZiQuadEncoder implements Encoder {
  public static final ZiQuadEncoder INSTANCE = new ZiQuadEncoder();

  @Override
  public final void encode(Object value, Object writer) {
    // Every call throws: a null value raises NullPointerException through throw null, and any
    // other value raises ClassCastException.
    if (value == null) {
      Writer context = (Writer) writer;
      throw null;
    }
    throw new ClassCastException();
  }

  static {
    Registry.register(
        Registry.modelEntry(ApiModel.class, new Binding(1, ApiConfig.DEFAULT)));
    Registry.register(
        Registry.modelEntry(ApiModel.class, new Binding(2, ApiConfig.DEFAULT)));
    Registry.register(
        Registry.modelEntry(ApiModel.class, new Binding(3, ApiConfig.DEFAULT)));
    Registry.register(
        Registry.modelEntry(ApiModel.class, new Binding(4, ApiConfig.DEFAULT)));
  }
}
