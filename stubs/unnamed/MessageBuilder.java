// Stands in for protobuf-lite's GeneratedMessageLite.Builder, started from a default instance.
package unnamed;

public class MessageBuilder {
    public final LiteMessageBase defaultInstance;

    public MessageBuilder(LiteMessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
