// Stand-in for CameraX's Preview.
package unnamed;

public class PreviewCase extends BoundUseCase {
    public PreviewCase() {
        super(UseCaseKind.PREVIEW);
    }
}
