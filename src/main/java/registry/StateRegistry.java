/*
 * Hands out restored state bundles by key, each one at most once.
 */
package registry;

import android.os.Bundle;

public final class StateRegistry {
    private final Bundle restored;

    public StateRegistry(Bundle restored) {
        this.restored = restored == null ? new Bundle() : restored;
    }

    public synchronized Bundle consumeRestored(String key) {
        Bundle state = restored.getBundle(key);
        // Removing the entry makes a second call for the same key return null.
        restored.remove(key);
        return state;
    }
}
