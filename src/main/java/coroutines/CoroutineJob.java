/*
 * Handlers registered before the end are queued and run once by end; handlers registered later run
 * at once with the stored cause. The lock guards only the flag, the cause and the queue, and
 * handlers always run outside it, so a handler may call back into the job.
 */
package coroutines;

import java.util.ArrayList;
import java.util.List;

import functional.ConsumerWrapper;

// A job that ends once: normally (null cause), failed, or cancelled (a CancellationException).
public final class CoroutineJob {
    private final List<ConsumerWrapper> handlers = new ArrayList<>();
    private boolean ended;
    private Throwable cause;

    // Runs the handler with the end cause once the job ends, at once if it has ended.
    public void onCompletion(ConsumerWrapper handler) {
        synchronized (this) {
            if (!ended) {
                handlers.add(handler);
                return;
            }
        }
        handler.invoke(cause);
    }

    public void end(Throwable endCause) {
        List<ConsumerWrapper> run;
        synchronized (this) {
            // Later end calls are ignored, so the first cause wins and each handler runs exactly
            // once.
            if (ended) {
                return;
            }
            ended = true;
            cause = endCause;
            run = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (ConsumerWrapper handler : run) {
            handler.invoke(endCause);
        }
    }
}
