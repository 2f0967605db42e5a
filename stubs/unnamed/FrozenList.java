// Stand-in for the immutable list type Play Billing bundles (Guava's ImmutableList).
package unnamed;

import java.util.AbstractList;

public abstract class FrozenList extends AbstractList<Object> {
}
