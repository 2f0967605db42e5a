// Stand-in for CameraX's CameraInfoInternal as a type.
package unnamed;

public interface CameraInfoSource {
    /** CameraSelector lens facing (0 front, 1 back, 2 external); used by SecurityHelper's feature group log. */
    int getLensFacing();
}
