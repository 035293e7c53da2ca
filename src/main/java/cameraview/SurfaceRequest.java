/*
 * Holds a requested resolution and, after provideSurface, the surface together with the executor
 * and listener to notify. release returns the surface to that listener on that executor at most
 * once for each surface provided.
 */
package cameraview;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

// The camera's request for a preview surface of a given resolution.
public final class SurfaceRequest {
    public final Size resolution;
    public Surface surface;
    private Executor executor;
    private Consumer resultListener;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    /**
     * Both methods share this monitor, so release always sees the three fields that one
     * provideSurface call set together.
     */
    public synchronized void provideSurface(Surface surface, Executor executor, Consumer resultListener) {
        this.surface = surface;
        this.executor = executor;
        this.resultListener = resultListener;
    }

    // The camera is done with the surface: its provider's listener gets it back.
    public synchronized void release() {
        if (surface != null) {
            Surface done = surface;
            Consumer listener = resultListener;
            // Clearing the field before posting makes a second release do nothing.
            surface = null;
            // The lambda uses the local copies, so it hands back the surface and listener from
            // this call even if provideSurface runs again before it executes.
            executor.execute(() -> listener.accept(done));
        }
    }
}
