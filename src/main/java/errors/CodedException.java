/*
 * Unchecked exception built from a message and an int code.
 */
package errors;

public final class CodedException extends RuntimeException {
    public CodedException(String message, int code) {
        super(message);
    }
}
