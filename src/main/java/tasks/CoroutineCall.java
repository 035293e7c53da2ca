/*
 * Reads the whole store on each call and returns the value under the key. A missing entry gives
 * the default, which may itself be null; the kind and the fourth argument are not kept.
 */
package tasks;

import app.datastore.DataStoreHolder;
import functions.UnaryFunction;
import prefdata.PreferenceKey;

// Kind 7: the stored value under the key, or the default.
public final class CoroutineCall implements UnaryFunction {
    private final DataStoreHolder holder;
    private final PreferenceKey key;
    private final Long defaultValue;

    public CoroutineCall(DataStoreHolder holder, PreferenceKey key, Long defaultValue, Object unused, int kind) {
        this.holder = holder;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public Object invoke(Object unused) {
        Object value = holder.dataStore.read().get(key);
        return value != null ? value : defaultValue;
    }
}
