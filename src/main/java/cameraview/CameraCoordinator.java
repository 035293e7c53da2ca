/*
 * Groups a SessionTracker, a lazily built state holder, the CameraRepository and an Executor, all
 * passed in and fixed at construction; the class adds no behaviour of its own.
 */
package cameraview;

import java.util.concurrent.Executor;

import cameracore.CameraRepository;
import common.LazyValue;

public final class CameraCoordinator {
    public final SessionTracker sessionTracker;
    /**
     * The first read of stateHolder runs its supplier; isInitialized tells whether that has
     * already happened without triggering it.
     */
    public final LazyValue stateHolder;
    public final CameraRepository cameraRepository;
    public final Executor executor;

    public CameraCoordinator(SessionTracker sessionTracker, LazyValue stateHolder, CameraRepository cameraRepository, Executor executor) {
        this.sessionTracker = sessionTracker;
        this.stateHolder = stateHolder;
        this.cameraRepository = cameraRepository;
        this.executor = executor;
    }

    // The camera's capture sessions; the camera hands it in.
    public interface SessionTracker {
        void shutdown();
    }
}
