/*
 * Stateless singleton that reads the insets of the current window metrics from the WindowManager
 * service and wraps them in InsetsCompat, passing null as the second argument.
 */
package app.insets;

import android.content.Context;
import android.view.WindowInsets;
import android.view.WindowManager;

import viewcompat.InsetsCompat;

public final class WindowInsetsProvider {

    public static final WindowInsetsProvider INSTANCE = new WindowInsetsProvider();

    public final InsetsCompat computeInsets(Context context) {
        WindowInsets windowInsets = context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getWindowInsets();
        return InsetsCompat.fromPlatform(windowInsets, null);
    }
}
