/*
 * A Future that also notifies listeners, which FutureChains uses to pass outcomes on without
 * blocking.
 */
package listenable;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface FutureResult extends Future {
    // Runs the listener on the executor once the future is done.
    void addListener(Runnable listener, Executor executor);
}
