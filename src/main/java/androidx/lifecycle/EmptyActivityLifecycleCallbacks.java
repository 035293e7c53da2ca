/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty body, so subclasses such as
 * DispatcherActivityCallback override only the events they handle and all other events are
 * ignored.
 */
package androidx.lifecycle;

import android.app.*;
import android.os.Bundle;

public class EmptyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public void onActivityCreated(Activity activity, Bundle bundle) {}
    public void onActivityStarted(Activity activity) {}
    public void onActivityResumed(Activity activity) {}
    public void onActivityPaused(Activity activity) {}
    public void onActivityStopped(Activity activity) {}
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    public void onActivityDestroyed(Activity activity) {}
}
