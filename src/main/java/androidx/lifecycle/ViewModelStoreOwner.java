/*
 * Exposes the owner's mutable map of view models, which KindSupplier reads and fills by key.
 */
package androidx.lifecycle;

import java.util.Map;

public interface ViewModelStoreOwner {
    Map getViewModelStore();
}
