package cameracore;

// The control of a bound camera.
public interface CameraControlHandle {
}
