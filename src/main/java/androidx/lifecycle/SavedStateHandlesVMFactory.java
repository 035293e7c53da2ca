/*
 * Implements ViewModelFactory while ignoring both arguments; KindSupplier calls it with two nulls
 * when the owner's store has no SavedStateHandlesVM yet.
 */
package androidx.lifecycle;

import creation.CreationData;
import types.ClassRef;

// Always hands out a fresh SavedStateHandlesVM, whatever class is asked for.
public final class SavedStateHandlesVMFactory implements ViewModelFactory {
    @Override
    public final ViewModel create(ClassRef modelClass, CreationData extras) {
        // No instance is kept, so two calls never share a SavedStateHandlesVM.
        return new SavedStateHandlesVM();
    }
}
