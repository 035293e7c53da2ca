/*
 * Keeps one current lifecycle state, starting at INITIALIZED; handle overwrites it without
 * checking the order of events.
 */
package androidx.lifecycle;

// An event comes as the state it leads to.
public final class LifecycleRegistry {
    public enum State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    public State state = State.INITIALIZED;

    public void handle(State event) {
        state = event;
    }
}
