/*
 * Creates a view model; SavedStateHandlesVMFactory ignores both arguments it is given.
 */
package androidx.lifecycle;

import creation.CreationData;
import types.ClassRef;

public interface ViewModelFactory {
    ViewModel create(ClassRef modelClass, CreationData extras);
}
