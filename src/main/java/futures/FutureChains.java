/*
 * Links a source future to a CompletionHandle, copying its outcome across on the given executor.
 */
package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import completion.CompletionHandle;
import listenable.FutureResult;
import support.BackgroundExecutors;

public final class FutureChains {
    // Passes the source's outcome on to the handle; cancelling the handle's future cancels the
    // source only when propagateCancellation is set.
    public static void propagate(boolean propagateCancellation, FutureResult source, CompletionHandle handle, Executor executor) {
        source.addListener(() -> {
            try {
                // get does not block, because the listener runs only once the source is done; an
                // ExecutionException is unwrapped so the handle fails with the original cause.
                handle.set(source.get());
            } catch (ExecutionException e) {
                handle.setException(e.getCause());
            } catch (CancellationException e) {
                handle.setCancelled();
            } catch (InterruptedException e) {
                handle.setException(e);
            }
        }, executor);
        if (propagateCancellation) {
            handle.addListener(() -> {
                if (handle.isCancelled()) {
                    // Passing false leaves a running source task uninterrupted.
                    source.cancel(false);
                }
            }, BackgroundExecutors.direct());
        }
    }
}
