/*
 * Takes the SurfaceRequest that a surface is attached to.
 */
package cameraview;

public interface CameraSurfaceCallback {
    void attachSurface(SurfaceRequest request);
}
