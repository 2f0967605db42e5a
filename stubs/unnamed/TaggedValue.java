// Stand-in for a tagged holder (an R8-merged pair of a kind and one value).
package unnamed;

public class TaggedValue {
    public final Object value;

    public TaggedValue(int kind, Object value) {
        this.value = value;
    }
}
