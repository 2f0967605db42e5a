// Stands in for okio's Timeout.NONE, the timeout that is never set.
package unnamed;

public final class NoTimeout extends Timeout {
}
