/*
 * One shared HandlerExecutor on the main looper, built when the class first loads.
 */
package tasks;

import android.os.Looper;

import core.HandlerExecutor;

public final class MainExecutors {
    public static final HandlerExecutor main = new HandlerExecutor(Looper.getMainLooper());
}
