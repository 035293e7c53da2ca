/*
 * Value object for one transport context: backend name, priority and extras bytes, which may be
 * null.
 */
package transport;

import codec.Priority;

public final class EventContext {
    public final String backendName;
    public final Priority priority;
    public final byte[] extras;

    public EventContext(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
