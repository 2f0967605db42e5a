// Stand-in for a holder of the application context.
package unnamed;

public class ContextHolder {
    public Object value;

    public ContextHolder(Object value) {
        this.value = value;
    }
}
