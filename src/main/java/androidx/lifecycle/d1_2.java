package androidx.lifecycle;

import java.util.Map;

public interface d1_2 {
    Map getViewModelStore();
}
