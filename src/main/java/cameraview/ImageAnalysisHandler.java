/*
 * dispatchImage takes the newest image from a reader and passes it to the analyzer, then
 * decrements pendingImages under lock in a finally block. The count therefore drops once per call,
 * even when no image is available or when acquiring or analysing throws. Any other code that reads
 * or changes the counter must hold the same lock.
 */
package cameraview;

import cameracore.ImageAvailableReader;

// Hands each available image to its analyzer; pendingImages counts those not yet analysed.
public final class ImageAnalysisHandler {
    public final Object lock = new Object();
    public int pendingImages;
    public final Analyzer analyzer;

    public ImageAnalysisHandler(Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    public void dispatchImage(ImageAvailableReader reader) {
        try {
            ImageProxy image = reader.acquireLatestImage();
            if (image != null) {
                analyzer.analyze(image);
            }
        } finally {
            synchronized (lock) {
                pendingImages--;
            }
        }
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }
}
