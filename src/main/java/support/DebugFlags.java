/*
 * Reports whether the CXCP log tag is enabled at debug level.
 */
package support;

import android.util.Log;

public final class DebugFlags {
    public static boolean isVerbose() {
        return Log.isLoggable("CXCP", Log.DEBUG);
    }
}
