/*
 * On completion, whether the scan task succeeded or failed, hands the shared release flag, the
 * bitmap reference and the frame request to CameraSession.releaseFrame. The task itself is not
 * inspected, and the kind argument is not kept.
 */
package workers;

import java.util.concurrent.atomic.AtomicBoolean;

import cameraview.ImageSurfaceRequest;
import refs.ValueRef;
import scanner.CameraSession;
import tasks.CompleteListener;
import tasks.PendingTask;

// Kind 6: releases the frame once its scan completes.
public final class FrameCloser implements CompleteListener {
    private final AtomicBoolean released;
    private final ValueRef bitmap;
    private final ImageSurfaceRequest request;

    public FrameCloser(AtomicBoolean released, ValueRef bitmap, ImageSurfaceRequest request, int kind) {
        this.released = released;
        this.bitmap = bitmap;
        this.request = request;
    }

    @Override
    public void onComplete(PendingTask task) {
        CameraSession.releaseFrame(released, bitmap, request);
    }
}
