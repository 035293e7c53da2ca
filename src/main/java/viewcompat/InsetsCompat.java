/*
 * Wraps platform window insets as given; fromPlatform ignores the view it receives.
 */
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

public record InsetsCompat(WindowInsets insets) {
    public static InsetsCompat fromPlatform(WindowInsets insets, View view) {
        return new InsetsCompat(insets);
    }
}
