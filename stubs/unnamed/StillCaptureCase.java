// Stand-in for CameraX's ImageCapture.
package unnamed;

public class StillCaptureCase extends BoundUseCase {
    public StillCaptureCase() {
        super(UseCaseKind.IMAGE_CAPTURE);
    }
}
