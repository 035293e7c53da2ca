/*
 * Rotation in degrees for an image; CaptureResultImageInfo returns a value fixed at construction.
 */
package cameraview;

public interface ImageInfo {
    int getRotationDegrees();
}
