/*
 * Dispatches on kind to one of several callbacks held untyped in target.
 */
package functional;

import java.util.concurrent.CancellationException;

import completion.CompletionHandle;
import functions.UnaryFunction;

// Kind 10 completes a handle from a job's end cause; other kinds apply the wrapped function.
public final class ConsumerWrapper {
    private final int kind;
    private final Object target;

    public ConsumerWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public Object invoke(Object input) {
        switch (kind) {
            case 10: {
                CompletionHandle handle = (CompletionHandle) target;
                Throwable cause = (Throwable) input;
                // A null cause completes the handle with null, a CancellationException cancels it,
                // and any other cause fails it, matching the three ways a CoroutineJob ends.
                if (cause == null) {
                    handle.set(null);
                } else if (cause instanceof CancellationException) {
                    handle.setCancelled();
                } else {
                    handle.setException(cause);
                }
                return null;
            }
            default:
                // For any other kind, target must be a UnaryFunction, or the cast throws
                // ClassCastException.
                return ((UnaryFunction) target).invoke(input);
        }
    }
}
