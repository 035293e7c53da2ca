/*
 * Checked exception holding a Status; its message joins status fields k and l, with a null l shown
 * as empty.
 */
package app.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super(status.k + ": " + (status.l != null ? status.l : ""));
        this.status = status;
    }
}
