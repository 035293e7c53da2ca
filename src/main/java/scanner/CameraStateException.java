package scanner;

// Thrown when the camera a call needs is not bound.
public final class CameraStateException extends Exception {
}
