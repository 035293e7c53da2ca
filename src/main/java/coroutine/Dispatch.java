package coroutine;

import scheduling.Scheduler;

public final class Dispatch {
    public static final Scheduler DEFAULT = new Scheduler();
}
