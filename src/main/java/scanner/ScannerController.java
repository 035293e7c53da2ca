/*
 * Holds the camera session the scanner controller works with, fixed once at construction.
 */
package scanner;

public final class ScannerController {
    public final CameraSession session;

    public ScannerController(CameraSession session) {
        this.session = session;
    }
}
