/*
 * A checked I/O error carrying a message and its cause; StorageBackend.read raises it for any file
 * it cannot parse.
 */
package store;

import java.io.IOException;

// The store file can't be read as preferences.
public final class CorruptedDataException extends IOException {
    public CorruptedDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
