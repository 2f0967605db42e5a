/*
 * Singleton ValueEncoder whose class initializer builds field specs for ProtoTag numbers 1 to 3
 * with the DEFAULT number mode.
 */
package unnamed;

public final class ThreeFieldEncoder implements ValueEncoder {
    public static final ThreeFieldEncoder INSTANCE = new ThreeFieldEncoder();

    static {
        FieldSpecs.build(FieldSpecs.forProtoTag(ProtoTag.class, new ProtoTagValue(1, ProtoNumberMode.DEFAULT)));
        FieldSpecs.build(FieldSpecs.forProtoTag(ProtoTag.class, new ProtoTagValue(2, ProtoNumberMode.DEFAULT)));
        FieldSpecs.build(FieldSpecs.forProtoTag(ProtoTag.class, new ProtoTagValue(3, ProtoNumberMode.DEFAULT)));
    }

    /**
     * A null value casts context and then throws NullPointerException; any non-null value throws
     * ClassCastException.
     */
    @Override // unnamed.ValueEncoder
    public final void encode(Object value, Object context) {
        if (value == null) {
            EncodingContext encodingContext = (EncodingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
