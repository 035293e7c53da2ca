/*
 * Failure listener for one frame's scan; it shares the released flag and the bitmap box with that
 * frame's success handler.
 */
package scanner;

import java.util.concurrent.atomic.AtomicBoolean;

import cameraview.ImageSurfaceRequest;
import refs.ValueRef;
import tasks.FailureListener;

// Releases the frame and sends the scanner's error.
public final class ScanFailureHandler implements FailureListener {
    private final CameraSession session;
    private final AtomicBoolean released;
    private final ValueRef bitmap;
    private final ImageSurfaceRequest request;

    public ScanFailureHandler(CameraSession session, AtomicBoolean released, ValueRef bitmap, ImageSurfaceRequest request) {
        this.session = session;
        this.released = released;
        this.bitmap = bitmap;
        this.request = request;
    }

    @Override
    public void onFailure(Exception exc) {
        // The release comes first, so the frame is freed even if sending the error throws.
        CameraSession.releaseFrame(released, bitmap, request);
        String message = exc.getLocalizedMessage();
        // getLocalizedMessage can be null; toString then gives at least the exception's class
        // name.
        session.eventSink.sendError(message != null ? message : exc.toString());
    }
}
