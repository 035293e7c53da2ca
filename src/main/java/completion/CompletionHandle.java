/*
 * A FutureResult that its owner completes through set, setException or setCancelled, all of which
 * go through finish, where the first call wins and later ones return false. Blocking get calls
 * wait on the object's monitor and are woken by notifyAll in finish. Listeners added before
 * completion are queued and run through their executors when completion happens; listeners added
 * afterwards run at once. outcome turns the stored state into the value, a CancellationException
 * or an ExecutionException.
 */
package completion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import listenable.FutureResult;

// A future and the handle that completes it, once, with a value, an exception or cancellation.
public final class CompletionHandle implements FutureResult {
    /**
     * Guarded by this; each entry already wraps its executor, and finish empties the list when it
     * runs them.
     */
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable failure;

    public boolean set(Object result) {
        return finish(result, null, false);
    }

    public boolean setException(Throwable t) {
        return finish(null, t, false);
    }

    public boolean setCancelled() {
        return finish(null, null, true);
    }

    private boolean finish(Object result, Throwable t, boolean cancel) {
        List<Runnable> run;
        synchronized (this) {
            // A repeat completion leaves the first outcome untouched; e.g. set(1) followed by
            // setCancelled() returns false, and get still gives 1.
            if (done) {
                return false;
            }
            done = true;
            value = result;
            failure = t;
            cancelled = cancel;
            notifyAll();
            // The listeners are copied and cleared under the lock but run after it is released, so
            // a listener that calls get or addListener doesn't run while holding the monitor.
            run = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : run) {
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            // The check and the add share the lock with finish, so a listener can't be added after
            // the drain and then lost.
            if (!done) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        // The future is already done, so the listener goes straight to its executor.
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // mayInterruptIfRunning has no effect; the call returns false when the future is already
        // complete.
        return setCancelled();
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        // The loop rechecks done after each wake, which guards against spurious wakeups.
        while (!done) {
            wait();
        }
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // A fixed deadline means time already spent waiting is subtracted on every wake; e.g. a
        // 2-second timeout puts end two billion nanoseconds ahead.
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            // timedWait releases the monitor while it waits, just as wait does.
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        // Cancellation is checked first; setException(null) stores no failure, so get then returns
        // null just as after set(null).
        if (cancelled) {
            throw new CancellationException();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
