// Stand-in for kotlin.io.FilesKt readBytes/writeBytes under the name the app calls; hands on to the stdlib.
package unnamed;

import java.io.File;

import kotlin.io.FilesKt;

public final class FileUtils {
    private FileUtils() {
    }

    public static void write(File file, byte[] bytes) {
        FilesKt.writeBytes(file, bytes);
    }

    public static byte[] read(File file) {
        return FilesKt.readBytes(file);
    }
}
