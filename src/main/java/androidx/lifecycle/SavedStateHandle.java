/*
 * Keeps a handle's values in one Bundle. set merges a single key and value into it, replacing any
 * earlier value under that key, and the provider lambda returns a new Bundle copied from the
 * values.
 */
package androidx.lifecycle;

import android.os.Bundle;
import common.KeyValue;
import providers.StateSupplier;
import support.Bundles;

// Saved-state handle; impl.savedStateProvider saves it.
public final class SavedStateHandle {
    public final Impl impl = new Impl();

    public void set(String key, Object value) {
        impl.values.putAll(Bundles.of(new KeyValue(key, value)));
    }

    public static final class Impl {
        final Bundle values = new Bundle();
        public final StateSupplier savedStateProvider = () -> new Bundle(values);
    }
}
