// Stand-in for CameraX's UseCaseUtil.isVideoCapture.
package unnamed;

public final class UseCaseTypes {
    private UseCaseTypes() {
    }

    public static boolean isVideo(BoundUseCase useCase) {
        return useCase.captureType == UseCaseKind.VIDEO_CAPTURE;
    }

    /** The use case's type for feature groups; one without a capture type is UNDEFINED. */
    public static UseCaseKind kindOf(BoundUseCase useCase) {
        return useCase.captureType == null ? UseCaseKind.UNDEFINED : useCase.captureType;
    }
}
