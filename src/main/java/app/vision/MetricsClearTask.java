/*
 * Holds the EventStore given at construction in a public final field; the class has no methods.
 */
package app.vision;

import storage.EventStore;

// Clears the dropped-event metrics once they are uploaded.
public final class MetricsClearTask {
    public final EventStore eventStore;

    public MetricsClearTask(EventStore eventStore) {
        this.eventStore = eventStore;
    }
}
