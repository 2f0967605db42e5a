// Stands in for the same firebase-encoders types under the other R8 names the encoder files use.
package unnamed;

interface ValueEncoder extends Encoder {}

interface Writer extends Writer2 {}

interface EncodingContext extends Writer2 {}

interface EncoderContext extends Writer2 {}

interface PairModel extends ApiModel {}

interface ProtoTag extends ApiModel {}

interface WireTag extends ApiModel {}

interface ProtoField extends ApiModel {}

abstract class PairConfig extends ApiConfig {}

abstract class ProtoNumberMode extends ApiConfig {}

abstract class WireNumberMode extends ApiConfig {}

abstract class IntEncoding extends ApiConfig {}

/**
 * Each of these hands its tag and encoding to FieldTag, whose constructor keeps neither, unlike
 * firebase-encoders' AtProtobuf, which keeps both.
 */
final class PairBinding extends FieldTag {
    PairBinding(int tag, ApiConfig encoding) { super(tag, encoding); }
}

final class ProtoTagValue extends FieldTag {
    ProtoTagValue(int tag, ApiConfig encoding) { super(tag, encoding); }
}

final class WireTagValue extends FieldTag {
    WireTagValue(int tag, ApiConfig encoding) { super(tag, encoding); }
}

final class ProtoFieldImpl extends FieldTag {
    ProtoFieldImpl(int tag, ApiConfig encoding) { super(tag, encoding); }
}
