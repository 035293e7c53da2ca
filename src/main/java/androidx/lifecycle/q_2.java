package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public final class q_2 extends g_2 {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        int i = o0_2.l;
        // Runs for every created activity; the saved bundle is not passed on.
        l0_2.b(activity);
    }
}
