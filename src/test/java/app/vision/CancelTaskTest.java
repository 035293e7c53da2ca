/*
 * Checks futures that ListenableFutures.fromResolver builds over TaskAdapter targets. The cases
 * are a camera shutdown that finishes only after every camera is released, coroutine jobs, a
 * pass-on handle that ignores outer cancellation, and a settable result. Each case also checks the
 * label cancelTask returns for that kind of target.
 */
package app.vision;

import static org.junit.Assert.*;

import android.view.OrientationEventListener;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cameracore.CameraRepository;
import cameraview.CameraCoordinator;
import cameraview.CameraStateHolder;
import common.LazyValue;
import completion.CompletionHandle;
import coroutines.CoroutineJob;
import listenable.FutureResult;
import settable.SettableResult;
import support.BackgroundExecutors;
import support.ListenableFutures;

@RunWith(RobolectricTestRunner.class)
public class CancelTaskTest {
    @Test
    public void shutdownCompletesAfterEveryCameraReleased() {
        CameraRepository repository = new CameraRepository();
        CompletionHandle first = new CompletionHandle(), second = new CompletionHandle();
        // Each camera entry yields its own CompletionHandle, and the shutdown future waits on
        // both.
        repository.cameras.put("0", () -> first);
        repository.cameras.put("1", () -> second);
        CameraStateHolder state = new CameraStateHolder(new OrientationEventListener(RuntimeEnvironment.getApplication()) {
            public void onOrientationChanged(int orientation) { }
        });
        // Rotation is set to 90 so that the reset to -1 by the shutdown can be seen.
        state.lastRotation = 90;
        LazyValue holder = new LazyValue(() -> state);
        // getValue forces the lazy state into being before the coordinator shuts down.
        holder.getValue();
        boolean[] trackerShutDown = {false};
        CameraCoordinator coordinator = new CameraCoordinator(() -> trackerShutDown[0] = true, holder, repository, BackgroundExecutors.direct());
        TaskAdapter shutdown = new TaskAdapter(6, coordinator);
        // Building the future runs the resolver at once on the direct executor. The tracker
        // callback, the rotation reset and the emptied repository are all visible on the next
        // lines.
        FutureResult done = ListenableFutures.fromResolver(shutdown);
        assertTrue(trackerShutDown[0]);
        assertEquals(-1, state.lastRotation);
        assertTrue(repository.cameras.isEmpty());
        // The future stays pending after the first release and completes only when the second
        // handle is set too.
        first.set(null);
        assertFalse(done.isDone());
        second.set(null);
        assertTrue(done.isDone());
        assertEquals("CameraX shutdownInternal", shutdown.cancelTask(new CompletionHandle()));
        assertEquals("CameraRepository-deinit", new TaskAdapter(11, repository).cancelTask(new CompletionHandle()));
    }

    @Test
    public void jobsFuturesAndSettablesCompleteTheirFuture() throws Exception {
        CoroutineJob[] jobs = {new CoroutineJob(), new CoroutineJob(), new CoroutineJob()};
        FutureResult[] futures = new FutureResult[3];
        for (int i = 0; i < 3; i++) {
            futures[i] = ListenableFutures.fromResolver(new TaskAdapter(23, jobs[i]));
        }
        // A normal end gives a null value, an exception makes get throw ExecutionException, and a
        // CancellationException cancels the future.
        jobs[0].end(null);
        jobs[1].end(new IllegalStateException("failed"));
        jobs[2].end(new CancellationException());
        assertNull(futures[0].get());
        assertThrows(ExecutionException.class, futures[1]::get);
        assertTrue(futures[2].isCancelled());
        assertEquals("Job.asListenableFuture", new TaskAdapter(23, new CoroutineJob()).cancelTask(new CompletionHandle()));

        CompletionHandle inner = new CompletionHandle();
        TaskAdapter passOn = new TaskAdapter(25, inner);
        FutureResult outer = ListenableFutures.fromResolver(passOn);
        // Cancelling the outer future with 25 leaves inner untouched. A second future on the same
        // adapter still receives inner's value.
        outer.cancel(false);
        assertFalse(inner.isDone());
        FutureResult next = ListenableFutures.fromResolver(passOn);
        inner.set("value");
        assertEquals("value", next.get());
        assertEquals("nonCancellationPropagating[" + inner + "]", passOn.cancelTask(new CompletionHandle()));

        SettableResult settable = new SettableResult();
        TaskAdapter settableAdapter = new TaskAdapter(0, settable);
        FutureResult future = ListenableFutures.fromResolver(settableAdapter);
        // Setting the completer of the SettableResult completes the future with the same list.
        settable.completer.set(List.of(1));
        assertEquals(List.of(1), future.get());
        assertEquals("SettableFuture hashCode: " + settable.hashCode(), settableAdapter.cancelTask(new CompletionHandle()));
    }
}
