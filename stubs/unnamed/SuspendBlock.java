// Stand-in for a suspend lambda with a receiver: invoke(receiver, continuation) returns a value or COROUTINE_SUSPENDED.
package unnamed;

public interface SuspendBlock {
    Object invoke(Object receiver, Object continuation);
}
