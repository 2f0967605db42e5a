// Stands in for okhttp's concurrent Task: a named unit of work; runOnce returns the delay in nanoseconds before it runs again, or -1.
package unnamed;

public abstract class NamedTask {
    public final String name;

    /**
     * The cancelable argument is dropped, while okhttp's Task keeps it as a property.
     */
    public NamedTask(String name, boolean cancelable) {
        this.name = name;
    }

    public abstract long runOnce();

    @Override
    public String toString() {
        return name;
    }
}
