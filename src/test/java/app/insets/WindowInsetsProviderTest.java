/*
 * Checks that WindowInsetsProvider.INSTANCE.computeInsets reports the same insets as the
 * WindowManager's current window metrics for the application context.
 */
package app.insets;

import static org.junit.Assert.assertEquals;

import android.view.WindowManager;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsProviderTest {
    @Test
    public void insets() {
        var context = RuntimeEnvironment.getApplication();
        assertEquals(context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getWindowInsets(),
                WindowInsetsProvider.INSTANCE.computeInsets(context).insets());
    }
}
