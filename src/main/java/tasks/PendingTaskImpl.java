/*
 * The pending list also serves as the lock for all state. Listeners registered before completion
 * wait in the list; finish marks the task complete and then hands each listener to its executor
 * outside the lock. Listeners registered afterwards are dispatched at once by the caller. Success
 * and failure listeners are queued in every case and decide only when they run whether to call
 * through.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

// A task completed once with a result or an exception; listeners run on their executor once it is
// complete, also when added afterwards.
public final class PendingTaskImpl implements PendingTask {
    /**
     * Guards complete, result and exception as well as the queued listeners.
     */
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public boolean succeeded() {
        synchronized (pending) {
            // False before completion; a completed task with a null result and no exception counts
            // as successful.
            return complete && exception == null;
        }
    }

    public Object result() {
        synchronized (pending) {
            return result;
        }
    }

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    public PendingTaskImpl addSuccessListener(Executor executor, SuccessListener listener) {
        return add(executor, () -> {
            if (exception == null) {
                listener.onResult(result);
            }
        });
    }

    public PendingTaskImpl addFailureListener(Executor executor, FailureListener listener) {
        return add(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
    }

    public PendingTaskImpl addCompleteListener(Executor executor, CompleteListener listener) {
        return add(executor, () -> listener.onComplete(this));
    }

    private PendingTaskImpl add(Executor executor, Runnable listener) {
        // The listener runs on its own executor; with a direct executor it runs on whichever
        // thread calls finish or add.
        Runnable run = () -> executor.execute(listener);
        synchronized (pending) {
            // Checking and queueing under the same lock that finish takes means each listener is
            // either queued before completion or dispatched after it, never lost or run twice.
            if (!complete) {
                pending.add(run);
                return this;
            }
        }
        run.run();
        return this;
    }

    private void finish(Object value, Exception e) {
        List<Runnable> listeners;
        synchronized (pending) {
            if (complete) {
                // A task completes only once, so setResult followed by setException throws here.
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            // Copied and cleared so the listeners run without holding the lock.
            listeners = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
