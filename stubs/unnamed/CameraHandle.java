// Stand-in for CameraX's Camera as the barcode scanner holds it.
package unnamed;

public interface CameraHandle {
    CameraDetails getDetails();
}
