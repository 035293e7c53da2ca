/*
 * Hands a content payload to a view through the platform receive-content call, choosing the path
 * by API level.
 */
package content;

import android.os.Build;
import android.view.ContentInfo;

import widget.ConnectionContext;

public final class ContentSender {
    // Offers the payload to the view's receiver; returns what it left, or null when it took all.
    // Below API 31 no view has a receiver, so all is left.
    public static Object receive(ConnectionContext context, Object payload) {
        if (Build.VERSION.SDK_INT >= 31) {
            // On API 31 and up the payload must be a platform ContentInfo, or this cast throws
            // ClassCastException.
            return context.view.performReceiveContent((ContentInfo) payload);
        }
        return payload;
    }
}
