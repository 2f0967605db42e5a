// Stand-in for CameraX's UseCase with its capture type.
package unnamed;

public class BoundUseCase {
    public final UseCaseKind captureType;

    public BoundUseCase(UseCaseKind captureType) {
        this.captureType = captureType;
    }
}
