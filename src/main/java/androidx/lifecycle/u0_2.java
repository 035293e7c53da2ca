package androidx.lifecycle;

import android.os.Bundle;

import common.KeyValue;
import common.LazyValue;
import providers.StateSupplier;
import registry.StateRegistry;
import state.BundleProvider;

import support.Bundles;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public final class u0_2 implements BundleProvider {
    public boolean b;
    public Bundle c;
    public final StateRegistry a;
    public final LazyValue d;

    public u0_2(StateRegistry registry, d1_2 storeOwner) {
        this.a = registry;
        // The v0_2 holder is built from storeOwner only when d is first read.
        t0_2 initializer = new t0_2(0, storeOwner);
        d = new LazyValue(initializer);
    }

    @Override
    public final Bundle a() {
        Bundle bundle = Bundles.of(Arrays.copyOf(new KeyValue[0], 0));
        Bundle restoredState = c;
        if (restoredState != null) {
            bundle.putAll(restoredState);
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((v0_2) d.getValue()).b.entrySet()) {
            String key = (String) entry.getKey();
            Bundle handleState = ((StateSupplier) ((p0_2) entry.getValue()).a.o).saveState();
            // Empty handle states are skipped, leaving any restored entry under that key in place.
            if (!handleState.isEmpty()) {
                bundle.putBundle(key, handleState);
            }
        }
        // Cleared so that the next b() consumes and merges restored state again.
        b = false;
        return bundle;
    }

    public final void b() {
        // Runs once, until a() resets the flag.
        if (!b) {
            Bundle bundle = a.consumeRestored("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle merged = Bundles.of(Arrays.copyOf(new KeyValue[0], 0));
            Bundle restoredState = c;
            if (restoredState != null) {
                merged.putAll(restoredState);
            }
            if (bundle != null) {
                // Applied after c, so the registry's restored values win on shared keys.
                merged.putAll(bundle);
            }
            c = merged;
            b = true;
            // Forces the lazily created holder to initialize.
            v0_2 value = (v0_2) d.getValue();
        }
    }
}
