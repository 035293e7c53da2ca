/*
 * Exposes the LifecycleRegistry that ReportFragment forwards an activity's lifecycle states to.
 */
package androidx.lifecycle;

public interface LifecycleOwner {
    /**
     * Sole abstract method, so a lambda or method reference can implement LifecycleOwner.
     */
    LifecycleRegistry getLifecycle();
}
