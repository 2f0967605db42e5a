// Stands in for protobuf-lite's MessageInfo: what the runtime knows of one message class.
package unnamed;

public interface ClassAdapter {
}
