/*
 * Attaches at most one fragment tagged "report" to an activity and turns each of the fragment's
 * lifecycle callbacks into a state on the activity's LifecycleRegistry. Creation, start and resume
 * report the state they reach. Pause and stop report the state they fall back to, STARTED and
 * CREATED, and destroy reports DESTROYED.
 */
package androidx.lifecycle;

import static androidx.lifecycle.LifecycleRegistry.State.*;
import android.app.*;
import android.os.Bundle;

// Forwards its activity's lifecycle to the activity's LifecycleRegistry.
public final class ReportFragment extends Fragment {
    public static void injectIfNeededIn(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        // The tag check makes repeated calls for the same activity add nothing.
        if (manager.findFragmentByTag("report") == null) {
            manager.beginTransaction().add(new ReportFragment(), "report").commit();
            // Runs the commit immediately, so a second call made before the main thread loops
            // again already finds the tag and adds no second fragment.
            manager.executePendingTransactions();
        }
    }

    private void on(LifecycleRegistry.State event) {
        // Activities that don't implement LifecycleOwner are skipped and get no state updates.
        if (getActivity() instanceof LifecycleOwner owner) {
            owner.getLifecycle().handle(event);
        }
    }

    public void onActivityCreated(Bundle state) { super.onActivityCreated(state); on(CREATED); }
    public void onStart() { super.onStart(); on(STARTED); }
    public void onResume() { super.onResume(); on(RESUMED); }
    public void onPause() { super.onPause(); on(STARTED); }
    public void onStop() { super.onStop(); on(CREATED); }
    public void onDestroy() { super.onDestroy(); on(DESTROYED); }
}
