/*
 * Small helpers that create jobs and scopes and run a block.
 */
package coroutine;

import coroutinecontext.EmptyContext;
import functions.UnaryFunction;
import scope.ContextScope;

// The data store runs synchronously: a block runs on the calling thread.
public final class Coroutines {
    public static JobHandle newSupervisorJob() {
        return new JobHandle();
    }

    public static ContextScope newScope(Object context) {
        return new ContextScope(context);
    }

    public static Object blockingRun(EmptyContext context, Object block) {
        // The block must be a UnaryFunction and gets the context as its argument; whatever it
        // returns or throws passes straight to the caller.
        return ((UnaryFunction) block).invoke(context);
    }
}
