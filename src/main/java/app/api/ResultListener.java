/*
 * Callback with onResult taking an int and a separate, argument-free onDone.
 */
package app.api;

public interface ResultListener {
    void onResult(int rt);

    void onDone();
}
