/*
 * Performs one step chosen by kind. Kind 23 removes second, a camera, from the repository's
 * releasing set and, once that set is empty, completes the deinit handle with null and clears both
 * deinit fields. Kind 9 completes the handle passed as second with null, and any other kind does
 * nothing.
 */
package app.vision;

import cameracore.CameraRepository;
import completion.CompletionHandle;

// Kind 23: a camera of the repository finished releasing; 9: CameraX finished shutting down.
public final class KindRunnable implements Runnable {
    private final int kind;
    private final Object first;
    private final Object second;

    public KindRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 23: {
                CameraRepository repository = (CameraRepository) first;
                // Holding the repository lock keeps the removal, the emptiness check and the field
                // resets atomic for other threads that use the same lock.
                synchronized (repository.lock) {
                    repository.releasingCameras.remove(second);
                    // The last camera released completes the deinit future.
                    if (repository.releasingCameras.isEmpty()) {
                        repository.deinitCompleter.set(null);
                        repository.deinitCompleter = null;
                        repository.deinitFuture = null;
                    }
                }
                break;
            }
            case 9:
                ((CompletionHandle) second).set(null);
                break;
        }
    }
}
