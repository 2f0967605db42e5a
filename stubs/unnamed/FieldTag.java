// Stands in for firebase-encoders' AtProtobuf value, a field's proto tag and int encoding; nothing here encodes with them.
package unnamed;

public class FieldTag implements ApiModel {
    public FieldTag(int tag, ApiConfig encoding) {
    }

    protected FieldTag() {
    }
}
