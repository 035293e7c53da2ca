/*
 * Empty handle returned by Coroutines.newSupervisorJob; it holds no state.
 */
package coroutine;

public final class JobHandle {
}
