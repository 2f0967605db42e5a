// Stand-in for the file_selector plugin's FileSelectorApi marker.
package unnamed;

public interface FileSelectorHost {
}
