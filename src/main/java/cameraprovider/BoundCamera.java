/*
 * Gives access to a bound camera's CameraControlHandle, which ZoomControl extends.
 */
package cameraprovider;

import cameracore.CameraControlHandle;

public interface BoundCamera {
    CameraControlHandle getCameraControl();
}
