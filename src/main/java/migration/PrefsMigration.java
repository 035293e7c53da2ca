/*
 * Moves SharedPreferences into a preference store in three steps: shouldMigrate decides, migrate
 * copies and cleanUp removes what was copied. Each step rereads the SharedPreferences of that
 * name, so a value written between steps is seen by the later steps. The key set is either
 * PrefKeySets.ALL_KEYS, found by identity, or the explicit keys to move.
 */
package migration;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import prefdata.PreferenceMap;
import preferences.PrefKeySets;
import preferences.PreferenceStep;
import tasks.CoroutineStep;

// Moves the SharedPreferences of the store's name into the store.
public final class PrefsMigration {
    private final Context context;
    private final String name;
    private final LinkedHashSet keys;
    private final CoroutineStep shouldRun;
    private final PreferenceStep copy;
    private final SharedPreferences sharedPrefs;

    public PrefsMigration(Context context, String name, LinkedHashSet keys, CoroutineStep shouldRun, PreferenceStep copy) {
        this.context = context;
        this.name = name;
        this.keys = keys;
        this.shouldRun = shouldRun;
        this.copy = copy;
        this.sharedPrefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private Map<String, ?> values() {
        // getAll's map must not be modified, and retainAll below changes the map, so a copy is
        // taken first.
        Map<String, Object> values = new HashMap<>(sharedPrefs.getAll());
        // Identity, not equality: an empty explicit set keeps no keys, while ALL_KEYS, also empty,
        // keeps all of them.
        if (keys != PrefKeySets.ALL_KEYS) {
            values.keySet().retainAll(keys);
        }
        return values;
    }

    public boolean shouldMigrate(PreferenceMap current) {
        // An empty snapshot short-circuits, so shouldRun is not called when there is nothing to
        // move; shouldRun must return a Boolean.
        return !values().isEmpty() && (Boolean) shouldRun.invoke(current);
    }

    public PreferenceMap migrate(PreferenceMap current) {
        return copy.migrate(values(), current);
    }

    // Removes the migrated keys, and the SharedPreferences file once it is empty.
    public void cleanUp() {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        if (keys == PrefKeySets.ALL_KEYS) {
            editor.clear();
        } else {
            for (Object key : keys) {
                editor.remove((String) key);
            }
        }
        // commit applies the removals before getAll is read below.
        editor.commit();
        // With explicit keys, other entries may remain, and the file is deleted only when none are
        // left.
        if (sharedPrefs.getAll().isEmpty()) {
            context.deleteSharedPreferences(name);
        }
    }
}
