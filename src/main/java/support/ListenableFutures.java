/*
 * Creates a fresh completion handle, passes it to the resolver's cancelTask, then returns that
 * same handle as the future.
 */
package support;

import completion.CompleterResolver;
import completion.CompletionHandle;
import listenable.FutureResult;

public final class ListenableFutures {
    // A new future, whose completion handle the resolver receives.
    public static FutureResult fromResolver(CompleterResolver resolver) {
        CompletionHandle handle = new CompletionHandle();
        resolver.cancelTask(handle);
        return handle;
    }
}
