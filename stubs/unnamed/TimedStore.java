// Stand-in for a cache built over a tick source.
package unnamed;

public class TimedStore {
    public TimedStore(TickSource ticker) {
    }
}
