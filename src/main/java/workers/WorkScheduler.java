/*
 * Takes a context, an attempt number and a force flag on each call.
 */
package workers;

import transport.EventContext;

// Runs uploads for a context; the host hands it in.
public interface WorkScheduler {
    void schedule(EventContext context, int attempt, boolean force);
}
