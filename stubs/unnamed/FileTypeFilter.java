// Stand-in for the file_selector plugin's FileTypes: accepted MIME types and extensions.
package unnamed;

import java.util.List;

public class FileTypeFilter {
    public List mimeTypes;
    public List extensions;
}
