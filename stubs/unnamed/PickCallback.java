// Stand-in for the file_selector plugin's result callback as a type.
package unnamed;

public interface PickCallback {
}
