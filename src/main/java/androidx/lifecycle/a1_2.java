package androidx.lifecycle;

import creation.CreationData;
import types.ClassRef;

public interface a1_2 {
    y0_2 c(ClassRef modelClass, CreationData extras);
}
