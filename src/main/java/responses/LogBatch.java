/*
 * Immutable holder for a raw list, stored as passed.
 */
package responses;

import java.util.List;

// The log requests of one upload.
public final class LogBatch {
    public final List logRequests;

    public LogBatch(List logRequests) {
        this.logRequests = logRequests;
    }
}
