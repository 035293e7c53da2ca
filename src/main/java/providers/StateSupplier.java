/*
 * Supplies a Bundle of saved state when asked.
 */
package providers;

import android.os.Bundle;

public interface StateSupplier {
    Bundle saveState();
}
