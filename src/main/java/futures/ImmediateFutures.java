/*
 * Shared futures that are complete before any caller can reach the class.
 */
package futures;

import completion.CompletionHandle;

public final class ImmediateFutures {
    // A future already completed with null.
    public static final CompletionHandle nullFuture = new CompletionHandle();

    static {
        nullFuture.set(null);
    }
}
