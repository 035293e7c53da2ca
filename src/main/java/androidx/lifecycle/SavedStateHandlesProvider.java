/*
 * Collects the state of every saved-state handle into one bundle and restores it through a
 * StateRegistry. performRestore consumes the registry's bundle, merges it over any earlier
 * restoredState, sets restored and forces the lazy SavedStateHandlesVM into being. saveState
 * copies restoredState, adds each handle's non-empty state under the handle's key, and resets
 * restored. The owner's view-model store is read only on the first read of viewModel.
 */
package androidx.lifecycle;

import android.os.Bundle;

import common.LazyValue;
import registry.StateRegistry;
import state.BundleProvider;

import support.Bundles;

import java.util.Map;
import java.util.Set;

public final class SavedStateHandlesProvider implements BundleProvider {
    /**
     * True from one performRestore until the next saveState; while it is true, performRestore does
     * nothing.
     */
    public boolean restored;
    public Bundle restoredState;
    public final StateRegistry savedStateRegistry;
    public final LazyValue viewModel;

    public SavedStateHandlesProvider(StateRegistry registry, ViewModelStoreOwner storeOwner) {
        this.savedStateRegistry = registry;
        // The SavedStateHandlesVM holder is built from storeOwner only when viewModel is first read.
        KindSupplier initializer = new KindSupplier(0, storeOwner);
        viewModel = new LazyValue(initializer);
    }

    @Override
    public final Bundle saveState() {
        Bundle bundle = Bundles.of();
        if (restoredState != null) {
            bundle.putAll(restoredState);
        }
        // Reading viewModel here creates the holder if performRestore has not run yet; handles are
        // visited in the map's insertion order.
        for (Map.Entry entry : (Set<Map.Entry>) ((SavedStateHandlesVM) viewModel.getValue()).handles.entrySet()) {
            String key = (String) entry.getKey();
            Bundle handleState = ((SavedStateHandle) entry.getValue()).impl.savedStateProvider.saveState();
            // Empty handle states are skipped, leaving any restored entry under that key in place.
            if (!handleState.isEmpty()) {
                // Example: restoredState {a=A0, b=B0} with handle a saving {x=1} gives {a={x=1},
                // b=B0}.
                bundle.putBundle(key, handleState);
            }
        }
        // Cleared so that the next performRestore() consumes and merges restored state again.
        restored = false;
        return bundle;
    }

    public final void performRestore() {
        // Runs once, until saveState() resets the flag.
        if (!restored) {
            Bundle bundle = savedStateRegistry.consumeRestored("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle merged = Bundles.of();
            if (restoredState != null) {
                merged.putAll(restoredState);
            }
            if (bundle != null) {
                // Applied after restoredState, so the registry's restored values win on shared keys.
                merged.putAll(bundle);
            }
            restoredState = merged;
            restored = true;
            // Forces the lazily created holder to initialize.
            viewModel.getValue();
        }
    }
}
