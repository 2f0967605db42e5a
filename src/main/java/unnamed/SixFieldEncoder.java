/*
 * Singleton ValueEncoder whose class initializer builds field specs for WireTag numbers 1 to 6,
 * each with the DEFAULT number mode.
 */
package unnamed;

public final class SixFieldEncoder implements ValueEncoder {
    public static final SixFieldEncoder INSTANCE = new SixFieldEncoder();

    static {
        FieldSpecs.build(FieldSpecs.forWireTag(WireTag.class, new WireTagValue(1, WireNumberMode.DEFAULT)));
        FieldSpecs.build(FieldSpecs.forWireTag(WireTag.class, new WireTagValue(2, WireNumberMode.DEFAULT)));
        FieldSpecs.build(FieldSpecs.forWireTag(WireTag.class, new WireTagValue(3, WireNumberMode.DEFAULT)));
        FieldSpecs.build(FieldSpecs.forWireTag(WireTag.class, new WireTagValue(4, WireNumberMode.DEFAULT)));
        FieldSpecs.build(FieldSpecs.forWireTag(WireTag.class, new WireTagValue(5, WireNumberMode.DEFAULT)));
        FieldSpecs.build(FieldSpecs.forWireTag(WireTag.class, new WireTagValue(6, WireNumberMode.DEFAULT)));
    }

    /**
     * Every call throws: a null value casts context to EncodingContext, raising ClassCastException
     * for another type, then reaches throw null, a NullPointerException; any non-null value raises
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
