// Stand-in for the file_selector plugin's FileResponse.
package unnamed;

public class SelectedFile {
    public final String path;
    public final String mimeType;
    public final String name;
    public final int size;
    public final byte[] bytes;
    public final FileSelectorError error;

    public SelectedFile(String path, String mimeType, String name, int size, byte[] bytes, FileSelectorError error) {
        this.path = path;
        this.mimeType = mimeType;
        this.name = name;
        this.size = size;
        this.bytes = bytes;
        this.error = error;
    }
}
