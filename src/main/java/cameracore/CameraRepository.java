/*
 * Camera bookkeeping shared under lock: the cameras by id, the set still releasing, and the deinit
 * future with its handle, which KindRunnable completes and nulls once releasingCameras is empty.
 */
package cameracore;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import completion.CompletionHandle;
import listenable.FutureResult;

// The cameras by id, and those still releasing during a deinit.
public final class CameraRepository {
    public final Object lock = new Object();
    public final Map<String, CameraUseCase> cameras = new LinkedHashMap<>();
    public final Set<CameraUseCase> releasingCameras = new HashSet<>();
    public FutureResult deinitFuture;
    public CompletionHandle deinitCompleter;
}
