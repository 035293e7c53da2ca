/*
 * Logs under tags prefixed with TRuntime., so tag("Uploader") gives TRuntime.Uploader.
 */
package support;

import android.util.Log;

public final class CctLogger {
    public static String tag(String name) {
        return "TRuntime." + name;
    }

    public static void error(String name, String message, Throwable error) {
        Log.e(tag(name), message, error);
    }

    public static void debug(String name, String format, Object arg) {
        String tag = tag(name);
        // The message is formatted only when debug logging is enabled for that tag.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg));
        }
    }
}
