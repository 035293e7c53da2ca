/*
 * Receives found barcodes as a list, or an error as a message string.
 */
package scanner;

import java.util.List;

// Where a session's scan events go; the host hands it in.
public interface ScanEventSink {
    void sendBarcodes(List barcodes);

    void sendError(String message);
}
