package androidx.lifecycle;

import java.util.function.Supplier;

// Kind 0: the owner's v0_2 (made by r0_2 if none).
public final class t0_2 implements Supplier {
    private final d1_2 owner;

    public t0_2(int kind, Object owner) {
        this.owner = (d1_2) owner;
    }

    public Object get() {
        return owner.getViewModelStore().computeIfAbsent("SavedStateHandlesVM", k -> new r0_2().c(null, null));
    }
}
