/*
 * Feeds synthetic QR frames through CameraSession with the ZXing-backed scanner. It checks what
 * reaches the ScanEventSink and that every frame is closed exactly once, whether it was decoded,
 * skipped or failed. qrImage builds a one-plane luminance image, and frame wraps it in an
 * ImageSurfaceRequest whose close count the tests read.
 */
package app.vision;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.Image;
import android.os.Looper;

import com.google.mlkit.vision.barcode.ZxingBarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cameraview.ImageInfo;
import cameraview.ImageProxy;
import cameraview.ImageSurfaceRequest;
import options.DetectionSpeed;
import scanner.CameraSession;
import scanner.ScanEventSink;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    final List<Object> events = new ArrayList<>();
    final ScanEventSink sink = new ScanEventSink() {
        public void sendBarcodes(List barcodes) { events.add(((Barcode) barcodes.get(0)).rawValue); }
        public void sendError(String message) { events.add("error: " + message); }
    };

    // A camera frame whose Y plane holds the text as a QR code, dark on light unless inverted.
    static Image qrImage(String text, boolean inverted) throws Exception {
        int size = 240;
        // The writer renders the code into a 240x240 BitMatrix, so each matrix cell maps to one
        // luminance byte.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        ByteBuffer luma = ByteBuffer.allocate(size * size);
        for (int i = 0; i < size * size; i++) {
            // Pixel i sits at column i % size and row i / size; for example, i = 241 is column 1,
            // row 1. A set cell becomes 0 (dark) and a clear one 255, and inverted swaps these
            // through the != comparison.
            luma.put(i, (byte) (matrix.get(i % size, i / size) != inverted ? 0 : 255));
        }
        Image.Plane plane = new Image.Plane() {
            public int getRowStride() { return size; }
            public int getPixelStride() { return 1; }
            // duplicate shares the bytes but gives each caller its own position, so every read
            // starts at the beginning.
            public ByteBuffer getBuffer() { return luma.duplicate(); }
        };
        return new Image() {
            public int getFormat() { return 35; }
            public int getWidth() { return size; }
            public int getHeight() { return size; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Plane[] getPlanes() { return new Plane[]{plane}; }
            public void close() { }
        };
    }

    // A frame from the camera; closed[0] counts its closes.
    static ImageSurfaceRequest frame(Image image, int[] closed) {
        return new ImageSurfaceRequest(new ImageProxy() {
            public ImageInfo getImageInfo() { return () -> 0; }
            public Image getImage() { return image; }
            public void close() { closed[0]++; }
        });
    }

    @Test
    public void scansFramesAndThrottlesNormalSpeed() throws Exception {
        CameraSession session = new CameraSession(sink, new ZxingBarcodeScanner());
        // With a 500 ms timeout, the frame sent right after the first never reaches the sink,
        // although it is still closed. The looper then advances 500 ms before the next frame.
        session.detectionTimeoutMs = 500;
        // Adapter 7 wraps adapter 0, which wraps the session. processImage still reaches the
        // session through both.
        TaskAdapter adapter = new TaskAdapter(7, new TaskAdapter(0, session));
        int[] first = {0}, throttled = {0}, inverted = {0};
        adapter.processImage(frame(qrImage("hello", false), first));
        adapter.processImage(frame(qrImage("skipped", false), throttled));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // invertImage lets the light-on-dark code decode.
        session.invertImage = true;
        adapter.processImage(frame(qrImage("inverse", true), inverted));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("hello", "inverse"), events);
        assertArrayEquals(new int[]{1, 1, 1}, new int[]{first[0], throttled[0], inverted[0]});
    }

    @Test
    public void failuresAndMissingPartsCloseTheFrameOnce() throws Exception {
        ZxingBarcodeScanner closedScanner = new ZxingBarcodeScanner();
        closedScanner.close();
        CameraSession session = new CameraSession(sink, closedScanner);
        // The speed is UNRESTRICTED, unlike the throttled setting used in the test above.
        session.detectionSpeed = DetectionSpeed.UNRESTRICTED;
        TaskAdapter adapter = new TaskAdapter(0, session);
        int[] failed = {0}, noScanner = {0}, noImage = {0};
        // The closed scanner fails its task with "Scanner is closed", which reaches the sink as
        // the only event.
        adapter.processImage(frame(qrImage("x", false), failed));
        // With no scanner, and then with a frame that has no image, nothing reaches the sink, yet
        // each frame is still closed once.
        session.barcodeScanner = null;
        adapter.processImage(frame(qrImage("x", false), noScanner));
        adapter.processImage(frame(null, noImage));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("error: Scanner is closed"), events);
        assertArrayEquals(new int[]{1, 1, 1}, new int[]{failed[0], noScanner[0], noImage[0]});
    }
}
