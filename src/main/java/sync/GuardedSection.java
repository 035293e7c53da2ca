/*
 * A single operation, runCleanup, that returns an object result.
 */
package sync;

public interface GuardedSection {
    Object runCleanup();
}
