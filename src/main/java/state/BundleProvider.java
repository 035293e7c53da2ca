/*
 * Supplies a Bundle of saved state each time saveState is called.
 */
package state;

import android.os.Bundle;

public interface BundleProvider {
    Bundle saveState();
}
