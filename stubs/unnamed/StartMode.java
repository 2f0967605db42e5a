// Stand-in for kotlinx.coroutines.CoroutineStart, in its ordinal order.
package unnamed;

public enum StartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED
}
