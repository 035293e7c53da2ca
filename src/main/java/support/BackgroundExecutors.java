/*
 * Keeps one shared direct executor and reuses it for every call instead of building a new one.
 */
package support;

import java.util.concurrent.Executor;

public final class BackgroundExecutors {
    private static final Executor DIRECT = Runnable::run;

    // Runs each command at once on the calling thread.
    public static Executor direct() {
        return DIRECT;
    }
}
