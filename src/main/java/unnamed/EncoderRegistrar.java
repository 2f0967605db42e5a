/*
 * Registers field descriptors with the shared Registry when the class loads, and exposes a single
 * shared encoder whose encode method ends every call by throwing.
 */
package unnamed;

public final class EncoderRegistrar implements ValueEncoder {
  public static final EncoderRegistrar INSTANCE = new EncoderRegistrar();

  static {
    // Runs once at class load. It describes seven ProtoField entries numbered 1 to 7, each with
    // the default integer encoding, and builds each one; the built results are not kept.
    Registry.build(Registry.describe(ProtoField.class, new ProtoFieldImpl(1, IntEncoding.DEFAULT)));
    Registry.build(Registry.describe(ProtoField.class, new ProtoFieldImpl(2, IntEncoding.DEFAULT)));
    Registry.build(Registry.describe(ProtoField.class, new ProtoFieldImpl(3, IntEncoding.DEFAULT)));
    Registry.build(Registry.describe(ProtoField.class, new ProtoFieldImpl(4, IntEncoding.DEFAULT)));
    Registry.build(Registry.describe(ProtoField.class, new ProtoFieldImpl(5, IntEncoding.DEFAULT)));
    Registry.build(Registry.describe(ProtoField.class, new ProtoFieldImpl(6, IntEncoding.DEFAULT)));
    Registry.build(Registry.describe(ProtoField.class, new ProtoFieldImpl(7, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object obj2) {
    // With a null first argument the second is cast to Writer2, and then throw null raises a
    // NullPointerException. Any other first argument raises ClassCastException.
    if (obj == null) {
      Writer2 writer = (Writer2) obj2;
      throw null;
    } else {
      throw new ClassCastException();
    }
  }
}
