package androidx.lifecycle;

import creation.CreationData;
import types.ClassRef;

// Always hands out a fresh v0_2, whatever class is asked for.
public final class r0_2 implements a1_2 {
    @Override
    public final y0_2 c(ClassRef modelClass, CreationData extras) {
        // No instance is kept, so two calls never share a v0_2.
        return new v0_2();
    }
}
