// Stand-in for the file_selector plugin's FileTypes: accepted MIME types and extensions.
package unnamed;

import java.util.List;

public class FileTypeFilter {
    public final List mimeTypes;
    public final List extensions;

    public FileTypeFilter(List mimeTypes, List extensions) {
        this.mimeTypes = mimeTypes;
        this.extensions = extensions;
    }
}
