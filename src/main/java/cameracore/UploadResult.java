/*
 * Immutable outcome of one upload: the status code, a redirect URL and how many milliseconds to
 * wait before the next request.
 */
package cameracore;

import java.net.URL;

public final class UploadResult {
    public final int status;
    public final URL redirectUrl;
    public final long nextRequestWaitMillis;

    public UploadResult(int status, URL redirectUrl, long nextRequestWaitMillis) {
        this.status = status;
        this.redirectUrl = redirectUrl;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}
