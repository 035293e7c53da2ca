/*
 * Holds an ApiExecutor; MAIN is a shared instance built once with a new executor and the main
 * thread's Looper.
 */
package app.api;

import android.os.Looper;

import execution.ApiExecutor;

public final class ClientHolder {
    public static final ClientHolder MAIN;
    public final ApiExecutor executor;

    static {
        MAIN = new ClientHolder(new ApiExecutor(), Looper.getMainLooper());
    }

    public ClientHolder(ApiExecutor executor, Looper looper) {
        this.executor = executor;
    }
}
