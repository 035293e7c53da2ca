/*
 * ApiException subtype adding nothing; it passes its Status straight to the parent.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {
    public StatusException(Status status) {
        super(status);
    }
}
