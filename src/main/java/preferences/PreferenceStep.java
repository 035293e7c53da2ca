/*
 * Merges a SharedPreferences snapshot into a copy of the current preferences and leaves current
 * unchanged.
 */
package preferences;

import java.util.Map;

import prefdata.PreferenceKey;
import prefdata.PreferenceMap;

// Kind 3: copies SharedPreferences values into the preferences, keeping keys already there.
public final class PreferenceStep {
    public PreferenceStep(int kind, Object unused) {
    }

    public PreferenceMap migrate(Map<String, ?> shared, PreferenceMap current) {
        PreferenceMap result = current.copy();
        for (Map.Entry<String, ?> entry : shared.entrySet()) {
            // putIfAbsent keeps stored values: with current a=1 and shared a=2, b=3, the result is
            // a=1, b=3.
            result.values.putIfAbsent(new PreferenceKey(entry.getKey()), entry.getValue());
        }
        return result;
    }
}
