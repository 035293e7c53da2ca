/*
 * Each camera exposes release, which returns a FutureResult.
 */
package cameracore;

import listenable.FutureResult;

// A camera; the camera hands it in.
public interface CameraUseCase {
    FutureResult release();
}
