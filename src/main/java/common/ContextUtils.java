/*
 * combine returns an immutable two-element list; List.of rejects null, so neither argument may be
 * null.
 */
package common;

import java.util.List;

import coroutine.JobHandle;
import scheduling.IoScheduler;

public final class ContextUtils {
    // A context made of both elements.
    public static Object combine(IoScheduler scheduler, JobHandle job) {
        return List.of(scheduler, job);
    }
}
