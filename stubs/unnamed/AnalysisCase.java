// Stand-in for CameraX's ImageAnalysis.
package unnamed;

public class AnalysisCase extends BoundUseCase {
    public AnalysisCase() {
        super(UseCaseKind.IMAGE_ANALYSIS);
    }
}
