package androidx.lifecycle;

import scanner.CameraSession;

// Kind 24: ends the session's scan throttle.
public final class h0_2 implements Runnable {
    private final int kind;
    private final Object target;

    public h0_2(int kind, Object target) {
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
