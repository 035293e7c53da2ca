/*
 * A view model whose only state is a map from key to SavedStateHandle, iterated by
 * SavedStateHandlesProvider.saveState.
 */
package androidx.lifecycle;

// Saved-state handles (SavedStateHandle) by key.
public final class SavedStateHandlesVM extends ViewModel {
    public final java.util.Map handles = new java.util.LinkedHashMap();
}
