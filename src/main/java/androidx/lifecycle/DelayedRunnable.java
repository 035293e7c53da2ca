/*
 * Runs an action picked by the kind fixed at construction; target is cast to the type that kind
 * needs, and a kind with no case does nothing.
 */
package androidx.lifecycle;

import scanner.CameraSession;

// Kind 24: ends the session's scan throttle.
public final class DelayedRunnable implements Runnable {
    private final int kind;
    private final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24:
                ((CameraSession) target).throttled = false;
                break;
        }
    }
}
