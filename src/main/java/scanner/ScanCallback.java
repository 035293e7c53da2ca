/*
 * Receives one scan result, untyped.
 */
package scanner;

public interface ScanCallback {
    void deliver(Object result);
}
