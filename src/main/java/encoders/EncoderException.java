/*
 * Unchecked exception carrying only a message, for failures during encoding.
 */
package encoders;

public final class EncoderException extends RuntimeException {
    public EncoderException(String message) {
        super(message);
    }
}
