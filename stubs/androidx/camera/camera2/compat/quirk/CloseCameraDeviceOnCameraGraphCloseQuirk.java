// Stand-in for CameraX camera2's quirk of that name (a device quirk marker).
package androidx.camera.camera2.compat.quirk;

public class CloseCameraDeviceOnCameraGraphCloseQuirk {
}
