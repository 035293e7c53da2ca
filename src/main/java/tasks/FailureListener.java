/*
 * Callback given the exception a task failed with.
 */
package tasks;

public interface FailureListener {
    void onFailure(Exception exc);
}
