/*
 * Holds the event store and the work scheduler as public final fields, both fixed at construction;
 * the class declares no methods of its own.
 */
package uploads;

import storage.EventStore;
import workers.WorkScheduler;

// Schedules an upload for every stored context that has events.
public final class ContextScheduler {
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;

    public ContextScheduler(EventStore eventStore, WorkScheduler workScheduler) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
