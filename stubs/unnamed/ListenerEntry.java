// Stand-in for a registered activity result listener; a pinned one is never removed.
package unnamed;

public class ListenerEntry {
    public boolean pinned;
}
