/*
 * Returns the store's "SavedStateHandlesVM" entry and stores a new one only when the key is
 * absent, so repeated calls to get share one instance; the kind argument is discarded.
 */
package androidx.lifecycle;

import java.util.function.Supplier;

// Kind 0: the owner's SavedStateHandlesVM (made by SavedStateHandlesVMFactory if none).
public final class KindSupplier implements Supplier {
    private final ViewModelStoreOwner owner;

    public KindSupplier(int kind, Object owner) {
        this.owner = (ViewModelStoreOwner) owner;
    }

    public Object get() {
        return owner.getViewModelStore().computeIfAbsent("SavedStateHandlesVM", k -> new SavedStateHandlesVMFactory().create(null, null));
    }
}
