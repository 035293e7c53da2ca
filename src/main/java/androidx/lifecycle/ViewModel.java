/*
 * Base type, with no members, for the objects a ViewModelFactory creates.
 */
package androidx.lifecycle;

public abstract class ViewModel {
}
