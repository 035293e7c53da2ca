/*
 * Success path for one frame's scan; it shares the released flag and the bitmap box with
 * ScanFailureHandler.
 */
package scanner;

import com.google.mlkit.vision.common.InputImage;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import cameraview.ImageSurfaceRequest;
import refs.ValueRef;

// Sends the barcodes found in a frame, if any, then releases the frame.
public final class ScanSuccessHandler {
    private final CameraSession session;
    private final ImageSurfaceRequest request;
    private final AtomicBoolean released;
    private final ValueRef bitmap;

    public ScanSuccessHandler(CameraSession session, ImageSurfaceRequest request, InputImage image, AtomicBoolean released, ValueRef bitmap) {
        this.session = session;
        this.request = request;
        this.released = released;
        this.bitmap = bitmap;
    }

    public void onScanned(Object result) {
        // The frame is released before the result is examined, so it is freed even when no barcode
        // was found.
        CameraSession.releaseFrame(released, bitmap, request);
        List barcodes = (List) result;
        // result must be a List; empty results are dropped, so the sink hears only of frames with
        // at least one barcode.
        if (!barcodes.isEmpty()) {
            session.eventSink.sendBarcodes(barcodes);
        }
    }
}
