// Stand-in for CameraX's ImageProxy.PlaneProxy: one plane of an image.
package unnamed;

import java.nio.ByteBuffer;

public interface PlaneAccess {
    int getRowStride();

    int getPixelStride();

    ByteBuffer getBuffer();
}
