// Stand-in for Play services' Status.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import connection.ConnectionOutcome;

/**
 * Unlike the Play services Status, this stub has no isSuccess or getter methods.
 */
public final class Status {
    public final int k;
    public final String l;
    public final PendingIntent intent;
    public final ConnectionOutcome outcome;

    public Status(int code, String message, PendingIntent intent, ConnectionOutcome outcome) {
        this.k = code;
        this.l = message;
        this.intent = intent;
        this.outcome = outcome;
    }
}
