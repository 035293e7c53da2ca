/*
 * A camera control that also accepts a zoom ratio.
 */
package cameracore;

public interface ZoomControl extends CameraControlHandle {
    void setZoomRatio(float ratio);
}
