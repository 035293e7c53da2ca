/*
 * acquireLatestImage may return null, which ImageAnalysisHandler checks before analysing.
 */
package cameracore;

import cameraview.ImageProxy;

// The camera's image queue; the camera hands it in.
public interface ImageAvailableReader {
    ImageProxy acquireLatestImage();
}
