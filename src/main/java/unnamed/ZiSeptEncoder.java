/*
 * Encoder singleton whose static initializer registers seven ApiModel entries, Binding indices 1
 * to 7, all using ApiConfig.DEFAULT.
 */
package unnamed;

public final class ZiSeptEncoder implements Encoder {
  /**
   * Static initializers run in textual order, so INSTANCE exists before any of the registrations
   * below.
   */
  public static final ZiSeptEncoder INSTANCE = new ZiSeptEncoder();

  @Override
  public final void encode(Object value, Object writer) {
    if (value == null) {
      Writer context = (Writer) writer;
      throw null;
    }
    throw new ClassCastException();
  }

  static {
    // These calls run once, at first use of the class; running them again would register the same
    // seven entries once more.
    Registry.register(
        Registry.modelEntry(ApiModel.class, new Binding(1, ApiConfig.DEFAULT)));
    Registry.register(
        Registry.modelEntry(ApiModel.class, new Binding(2, ApiConfig.DEFAULT)));
    Registry.register(
        Registry.modelEntry(ApiModel.class, new Binding(3, ApiConfig.DEFAULT)));
    Registry.register(
        Registry.modelEntry(ApiModel.class, new Binding(4, ApiConfig.DEFAULT)));
    Registry.register(
        Registry.modelEntry(ApiModel.class, new Binding(5, ApiConfig.DEFAULT)));
    Registry.register(
        Registry.modelEntry(ApiModel.class, new Binding(6, ApiConfig.DEFAULT)));
    Registry.register(
        Registry.modelEntry(ApiModel.class, new Binding(7, ApiConfig.DEFAULT)));
  }
}
