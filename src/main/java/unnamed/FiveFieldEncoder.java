/*
 * Singleton ValueEncoder whose class initializer builds field specs for ProtoTag numbers 1 to 5,
 * each with the DEFAULT number mode.
 */
package unnamed;

public final class FiveFieldEncoder implements ValueEncoder {
    public static final FiveFieldEncoder INSTANCE = new FiveFieldEncoder();

    static {
        FieldSpecs.build(FieldSpecs.forProtoTag(ProtoTag.class, new ProtoTagValue(1, ProtoNumberMode.DEFAULT)));
        FieldSpecs.build(FieldSpecs.forProtoTag(ProtoTag.class, new ProtoTagValue(2, ProtoNumberMode.DEFAULT)));
        FieldSpecs.build(FieldSpecs.forProtoTag(ProtoTag.class, new ProtoTagValue(3, ProtoNumberMode.DEFAULT)));
        FieldSpecs.build(FieldSpecs.forProtoTag(ProtoTag.class, new ProtoTagValue(4, ProtoNumberMode.DEFAULT)));
        FieldSpecs.build(FieldSpecs.forProtoTag(ProtoTag.class, new ProtoTagValue(5, ProtoNumberMode.DEFAULT)));
    }

    /**
     * Every call throws: a null value casts context to EncodingContext, which raises
     * ClassCastException for another type, and then reaches throw null, a NullPointerException;
     * any non-null value raises ClassCastException.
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
