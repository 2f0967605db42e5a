// Stand-in for a cache that stamps its entries with a tick source.
package unnamed;

public class TimedStore {
    public final TickSource ticker;

    public TimedStore(TickSource ticker) {
        this.ticker = ticker;
    }
}
