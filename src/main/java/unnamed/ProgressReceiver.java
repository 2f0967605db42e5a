/*
 * Callback that receives camera position updates and can be reset.
 */
package unnamed;

public interface ProgressReceiver {
   void applyUpdate(CameraPosition position);

   void reset();
}
