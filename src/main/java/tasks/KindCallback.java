/*
 * Forwards surface cleanup to the target chosen by the kind. Kind 15 releases the surface request,
 * and any other kind ignores the callback. Both the kind and the target are public and fixed.
 */
package tasks;

import cameraview.SurfaceRequest;
import io.flutter.view.TextureRegistry;

// Kind 15: the surface producer's callback for a camera surface request.
public final class KindCallback implements TextureRegistry.SurfaceProducer.Callback {
    public final int kind;
    public final Object target;

    public KindCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSurfaceCleanup() {
        switch (kind) {
            case 15:
                ((SurfaceRequest) target).release();
                break;
        }
    }
}
