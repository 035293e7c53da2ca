package androidx.lifecycle;

import static androidx.lifecycle.x_2.State.*;
import android.app.*;
import android.os.Bundle;

// Forwards its activity's lifecycle to the activity's x_2.
public final class l0_2 extends Fragment {
    public static void b(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        if (manager.findFragmentByTag("report") == null) {
            manager.beginTransaction().add(new l0_2(), "report").commit();
            manager.executePendingTransactions();
        }
    }

    private void on(x_2.State event) {
        if (getActivity() instanceof u_2 owner) {
            owner.k().handle(event);
        }
    }

    public void onActivityCreated(Bundle state) { super.onActivityCreated(state); on(CREATED); }
    public void onStart() { super.onStart(); on(STARTED); }
    public void onResume() { super.onResume(); on(RESUMED); }
    public void onPause() { super.onPause(); on(STARTED); }
    public void onStop() { super.onStop(); on(CREATED); }
    public void onDestroy() { super.onDestroy(); on(DESTROYED); }
}
