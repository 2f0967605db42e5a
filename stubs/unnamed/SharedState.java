// Stand-in for an unidentified library state holder.
package unnamed;

public class SharedState {
}
