// Stands in for protobuf-lite's RawMessageInfo: a message's default instance, its encoded schema string and field objects.
package unnamed;

public final class MessageSchemaInfo implements ClassAdapter {
    public final LiteMessageBase defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageSchemaInfo(LiteMessageBase defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
