/*
 * Read-only view of a task's outcome: whether it succeeded, and its result.
 */
package tasks;

public interface PendingTask {
    boolean succeeded();

    Object result();
}
