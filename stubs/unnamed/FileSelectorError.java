// Stand-in for the file_selector plugin's FileSelectorNativeException record.
package unnamed;

public class FileSelectorError {
    public final FileSelectorErrorCode code;
    public final String message;

    public FileSelectorError(FileSelectorErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }
}
