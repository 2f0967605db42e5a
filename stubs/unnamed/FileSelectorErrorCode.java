// Stand-in for the file_selector plugin's error codes.
package unnamed;

public enum FileSelectorErrorCode {
    ILLEGAL_ARGUMENT_EXCEPTION
}
