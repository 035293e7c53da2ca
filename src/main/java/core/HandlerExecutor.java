/*
 * Adapts an Android Handler to Executor so callers can run work on a chosen looper.
 */
package core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

// Runs each command on the given looper's thread.
public final class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Looper looper) {
        handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable command) {
        // post queues the command behind earlier messages, so it never runs inline, even when
        // called on the looper's own thread.
        handler.post(command);
    }
}
