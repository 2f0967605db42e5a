// Stand-in for protobuf's MessageLite as a type.
package unnamed;

public interface MessageBase {
}
