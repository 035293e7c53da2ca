/*
 * Callback that takes the reader whose images are ready to be taken.
 */
package cameracore;

public interface ImageTransformer {
    void onImageAvailable(ImageAvailableReader reader);
}
