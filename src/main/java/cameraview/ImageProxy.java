/*
 * close releases the frame; ImageSurfaceRequest.close forwards to it.
 */
package cameraview;

import android.media.Image;

// A frame handed in by the camera.
public interface ImageProxy {
    ImageInfo getImageInfo();

    Image getImage();

    void close();
}
