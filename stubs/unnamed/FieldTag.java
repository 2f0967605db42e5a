// Stands in for firebase-encoders' AtProtobuf value: a field's proto tag and its int encoding.
package unnamed;

public class FieldTag implements ApiModel {
    public final int tag;
    public final ApiConfig encoding;

    public FieldTag(int tag, ApiConfig encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }

    protected FieldTag() {
        this(0, ApiConfig.DEFAULT);
    }
}
