/*
 * Immutable wrapper that exposes one ValueTriple as the public final imageBuffer field.
 */
package capture;

import core.ValueTriple;

// imageBuffer: the deque of settled frames, its lock, and (when set) the evicted-frame closer flag.
public final class CameraHandle {
    public final ValueTriple imageBuffer;

    public CameraHandle(ValueTriple imageBuffer) {
        this.imageBuffer = imageBuffer;
    }
}
