/*
 * Holds the mutable state of one scanning session, shared with ScanSuccessHandler and
 * ScanFailureHandler, which both free each frame through releaseFrame.
 */
package scanner;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;

import java.util.concurrent.atomic.AtomicBoolean;

import cameraprovider.BoundCamera;
import cameraview.ImageSurfaceRequest;
import options.DetectionSpeed;
import refs.ValueRef;

// One camera scanning session: its settings, scanner, camera and the sink its events go to.
public final class CameraSession {
    public DetectionSpeed detectionSpeed = DetectionSpeed.NORMAL;
    public ScanEventSink eventSink;
    public boolean throttled;
    /**
     * The default of 250 ms allows at most four scanned frames per second at NORMAL speed.
     */
    public long detectionTimeoutMs = 250;
    public boolean invertImage;
    /**
     * By default builds an ML Kit InputImage from a media Image and its rotation.
     */
    public ImageFactory inputImageFactory = InputImage::fromMediaImage;
    public BarcodeScanner barcodeScanner;
    public BoundCamera camera;

    public CameraSession(ScanEventSink eventSink, BarcodeScanner barcodeScanner) {
        this.eventSink = eventSink;
        this.barcodeScanner = barcodeScanner;
    }

    // Only the first call for a frame recycles its bitmap copy and closes the frame.
    public static void releaseFrame(AtomicBoolean released, ValueRef bitmap, ImageSurfaceRequest request) {
        // compareAndSet lets exactly one of the success and failure paths free the frame, even if
        // both run.
        if (released.compareAndSet(false, true)) {
            if (bitmap.value != null) {
                ((Bitmap) bitmap.value).recycle();
            }
            request.close();
        }
    }

    public interface ImageFactory {
        Object create(Image image, int rotationDegrees);
    }
}
