// Stand-in for a holder of the application context.
package unnamed;

public class ContextHolder {
    public Object value;
}
