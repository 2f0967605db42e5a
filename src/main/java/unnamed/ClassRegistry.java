/*
 * Looks up a ClassAdapter per Class and reports whether one exists.
 */
package unnamed;

public interface ClassRegistry {
    ClassAdapter getAdapter(Class cls);

    boolean hasAdapter(Class cls);
}
