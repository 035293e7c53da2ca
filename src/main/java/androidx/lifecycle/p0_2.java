package androidx.lifecycle;

import android.os.Bundle;
import common.KeyValue;
import providers.StateSupplier;
import support.Bundles;

// Saved-state handle; a.o saves it.
public final class p0_2 {
    public final Impl a = new Impl();

    public void set(String key, Object value) {
        a.values.putAll(Bundles.of(new KeyValue(key, value)));
    }

    public static final class Impl {
        final Bundle values = new Bundle();
        public final Object o = (StateSupplier) () -> new Bundle(values);
    }
}
