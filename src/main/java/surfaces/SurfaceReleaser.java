/*
 * Releases the wrapped surface whatever result it is given; the kind argument is not kept.
 */
package surfaces;

import android.view.Surface;

import java.util.function.Consumer;

// Kind 1: releases the surface once the camera is done with it.
public final class SurfaceReleaser implements Consumer {
    private final Surface surface;

    public SurfaceReleaser(int kind, Surface surface) {
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        surface.release();
    }
}
