/*
 * Stateless context whose shared INSTANCE is the type Coroutines.blockingRun takes.
 */
package coroutinecontext;

public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
