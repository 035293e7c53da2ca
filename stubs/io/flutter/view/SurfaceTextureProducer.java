// Stand-in for Flutter's surface producer: a Surface over a SurfaceTexture of the size asked for.
package io.flutter.view;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceTextureProducer implements TextureRegistry.SurfaceProducer {
    public final SurfaceTexture texture = new SurfaceTexture(0);
    /**
     * Only stored: this stub never calls onSurfaceCleanup, which Flutter does.
     */
    public Callback callback;
    public int width, height;
    private Surface surface;

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        texture.setDefaultBufferSize(width, height);
    }

    @Override
    public synchronized Surface getSurface() {
        if (surface == null) {
            surface = new Surface(texture);
        }
        return surface;
    }
}
