/*
 * Holds preferences in insertion order, behind a freeze flag that put enforces.
 */
package prefdata;

import java.util.LinkedHashMap;
import java.util.Map;

// Preferences by key; a frozen map can't be changed, a copy can.
public final class PreferenceMap {
    /**
     * Writes made straight into values skip the frozen check; PreferenceStep uses this only on
     * unfrozen copies.
     */
    public final Map<PreferenceKey, Object> values = new LinkedHashMap<>();
    private final boolean frozen;

    public PreferenceMap(boolean frozen) {
        this.frozen = frozen;
    }

    public Object get(PreferenceKey key) {
        return values.get(key);
    }

    public void put(PreferenceKey key, Object value) {
        if (frozen) {
            throw new IllegalStateException("Preferences are frozen; change a copy");
        }
        values.put(key, value);
    }

    public PreferenceMap copy() {
        // A copy is always unfrozen and shallow, so the values themselves are shared with the
        // original.
        PreferenceMap copy = new PreferenceMap(false);
        copy.values.putAll(values);
        return copy;
    }
}
