/*
 * ImageInfo that pairs a CaptureResultState with a rotation fixed at construction;
 * getRotationDegrees returns that rotation unchanged, and the capture result is exposed as a
 * public field.
 */
package capturemeta;

import cameracore.CaptureResultState;
import cameraview.ImageInfo;

public final class CaptureResultImageInfo implements ImageInfo {
    public final CaptureResultState captureResult;
    private final int rotationDegrees;

    public CaptureResultImageInfo(CaptureResultState captureResult, int rotationDegrees) {
        this.captureResult = captureResult;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
