// Stand-in for Guava's Ticker (the system one); nothing here reads the time from it.
package unnamed;

public interface TickSource {
    TickSource SYSTEM = new TickSource() {
    };
}
