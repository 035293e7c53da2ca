/*
 * Callback given the result of a task that completed without an exception.
 */
package tasks;

public interface SuccessListener {
    void onResult(Object result);
}
