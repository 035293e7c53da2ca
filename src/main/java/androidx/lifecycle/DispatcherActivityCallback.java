/*
 * Activity lifecycle callback that makes sure a ReportFragment is attached to each activity as it
 * is created; every other callback keeps the empty body it inherits.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public final class DispatcherActivityCallback extends EmptyActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Runs for every created activity; the saved bundle is not passed on.
        ReportFragment.injectIfNeededIn(activity);
    }
}
