// Stand-in for Play Billing's InAppMessageParams: the message categories to show.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class MessageParams {
    public final Set categories;

    public MessageParams(Set categories) {
        this.categories = new HashSet(categories);
    }
}
