// Stand-in for Flutter's activity result listener list.
package unnamed;

import java.util.ArrayList;

public class ListenerRegistry {
    public final ArrayList<ListenerEntry> listeners = new ArrayList<>();
}
