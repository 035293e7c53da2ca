/*
 * Immutable holder of one AfState, one AeState and one AwbState exactly as given to the
 * constructor; the getters return them unchanged, and null is neither rejected nor replaced.
 */
package cameracore;

// The 3A states a capture result reports.
public final class CaptureResultState {
    private final AfState afState;
    private final AeState aeState;
    private final AwbState awbState;

    public CaptureResultState(AfState afState, AeState aeState, AwbState awbState) {
        this.afState = afState;
        this.aeState = aeState;
        this.awbState = awbState;
    }

    public AfState getAfState() {
        return afState;
    }

    public AeState getAeState() {
        return aeState;
    }

    public AwbState getAwbState() {
        return awbState;
    }
}
