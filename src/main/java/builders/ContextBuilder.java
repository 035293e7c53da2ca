/*
 * Collects a backend name, a priority and extras bytes; build passes them to a new EventContext,
 * and any field that was never set stays null.
 */
package builders;

import codec.Priority;
import transport.EventContext;

public final class ContextBuilder {
    private String backendName;
    public Priority priority;
    public byte[] extras;

    public void setBackendName(String backendName) {
        this.backendName = backendName;
    }

    public EventContext build() {
        return new EventContext(backendName, priority, extras);
    }
}
