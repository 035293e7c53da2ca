/*
 * Compares the key set with the shared ALL_KEYS set by identity, not content, so any other set,
 * even one holding the same keys, is checked entry by entry against the current preferences.
 */
package tasks;

import java.util.LinkedHashSet;

import functions.UnaryFunction;
import prefdata.PreferenceKey;
import prefdata.PreferenceMap;
import preferences.PrefKeySets;

// Kind 6: whether a migration of these keys should run on the given preferences: always for
// every key, else while one of the keys is not in the store yet.
public final class CoroutineStep implements UnaryFunction {
    private final LinkedHashSet keys;

    public CoroutineStep(LinkedHashSet keys, Object unused, int kind) {
        this.keys = keys;
    }

    @Override
    public Object invoke(Object current) {
        if (keys == PrefKeySets.ALL_KEYS) {
            return true;
        }
        for (Object key : keys) {
            // Keys {a, b} checked against a store holding only a give true; an empty key set gives
            // false.
            if (((PreferenceMap) current).get(new PreferenceKey((String) key)) == null) {
                return true;
            }
        }
        return false;
    }
}
