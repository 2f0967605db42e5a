// Stand-in for Guava's Ticker: a nanosecond time source.
package unnamed;

public interface TickSource {
    TickSource SYSTEM = System::nanoTime;

    long read();
}
