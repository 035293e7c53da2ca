/*
 * Callback given the finished task, whether it succeeded or failed.
 */
package tasks;

public interface CompleteListener {
    void onComplete(PendingTask task);
}
