/*
 * Thin wrapper that forwards each call to the platform object it holds, so callers can pass it
 * around and unwrap it where a platform API needs the original.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

// The content an IME commits, over the platform's InputContentInfo.
public final class InputContentInfo {
    private final android.view.inputmethod.InputContentInfo info;

    public InputContentInfo(android.view.inputmethod.InputContentInfo info) {
        this.info = info;
    }

    public void requestPermission() {
        // Asks for temporary read access to the content URI; call it before reading the content.
        info.requestPermission();
    }

    public Object unwrap() {
        return info;
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }
}
