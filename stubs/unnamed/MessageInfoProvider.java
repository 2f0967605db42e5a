// Stand-in for protobuf's MessageInfoFactory.
package unnamed;

public interface MessageInfoProvider extends ClassRegistry {
}
