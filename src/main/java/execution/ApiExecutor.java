/*
 * Scheduled executor with one core thread, so its tasks run one at a time.
 */
package execution;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ApiExecutor extends ScheduledThreadPoolExecutor {
    public ApiExecutor() {
        super(1);
    }
}
