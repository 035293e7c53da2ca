/*
 * Checks TaskAdapter's camera-side callbacks: routing frames to an analyzer or to a bounded buffer
 * by focus state, attaching a surface from a SurfaceTextureProducer, forwarding zoom, and several
 * pass-through callbacks. The helper proxy builds frames whose auto-focus state varies while AE
 * and AWB are converged. Each frame records its own close in seen, which is how the tests learn
 * which frames were released.
 */
package app.vision;

import static org.junit.Assert.*;

import android.media.Image;
import android.util.Size;

import com.google.mlkit.vision.barcode.ZxingBarcodeScanner;

import io.flutter.view.SurfaceTextureProducer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cameracore.AeState;
import cameracore.AfState;
import cameracore.AwbState;
import cameracore.CaptureResultState;
import cameracore.ZoomControl;
import cameraview.ImageAnalysisHandler;
import cameraview.ImageInfo;
import cameraview.ImageProxy;
import cameraview.SurfaceRequest;
import capture.CameraHandle;
import capturemeta.CaptureResultImageInfo;
import completion.CompletionHandle;
import core.ValueTriple;
import functional.ConsumerWrapper;
import functions.UnaryFunction;
import scanner.CameraSession;
import scanner.ScannerController;
import tasks.PendingTaskImpl;

@RunWith(RobolectricTestRunner.class)
public class CameraCallbacksTest {
    final List<Object> seen = new ArrayList<>();

    ImageProxy proxy(AfState af) {
        CaptureResultState state = new CaptureResultState(af, AeState.CONVERGED, AwbState.CONVERGED);
        return new ImageProxy() {
            public ImageInfo getImageInfo() { return new CaptureResultImageInfo(state, 0); }
            public Image getImage() { return null; }
            public void close() { seen.add(this); }
        };
    }

    @Test
    public void imagesReachTheAnalyzerOrTheBuffer() {
        ImageProxy analysed = proxy(AfState.LOCKED_FOCUSED);
        ImageAnalysisHandler[] handler = new ImageAnalysisHandler[1];
        // The handler is held in an array so the lambda can refer to it. The lambda adds the image
        // only while pendingImages is 1, so a non-null entry proves the handler counted the frame
        // as in flight during analysis.
        handler[0] = new ImageAnalysisHandler(image -> seen.add(handler[0].pendingImages == 1 ? image : null));
        new TaskAdapter(8, handler[0]).onImageAvailable(() -> analysed);
        assertEquals(List.of(analysed), seen);
        seen.clear();
        ArrayDeque<ImageProxy> buffer = new ArrayDeque<>();
        // The buffer adapter wraps a CameraHandle over the deque, an Object and true.
        TaskAdapter adapter = new TaskAdapter(0, new CameraHandle(new ValueTriple(buffer, new Object(), true)));
        List<ImageProxy> settled = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            settled.add(proxy(i % 2 == 0 ? AfState.LOCKED_FOCUSED : AfState.PASSIVE_FOCUSED));
            adapter.onImageAvailable(() -> settled.get(settled.size() - 1));
        }
        ImageProxy unsettled = proxy(AfState.SCANNING);
        adapter.onImageAvailable(() -> unsettled);
        assertEquals(List.of(settled.get(3), settled.get(2), settled.get(1)), new ArrayList<>(buffer));
        assertEquals(List.of(settled.get(0), unsettled), seen);
    }

    @Test
    public void surfaceZoomAndPassThroughCallbacks() throws Exception {
        SurfaceTextureProducer producer = new SurfaceTextureProducer();
        SurfaceRequest request = new SurfaceRequest(new Size(640, 480));
        // attachSurface sizes the producer to the request's 640x480 and hands the producer's own
        // surface to the request.
        new TaskAdapter((CameraSession) null, producer).attachSurface(request);
        assertSame(producer.getSurface(), request.surface);
        assertEquals(List.of(640, 480), List.of(producer.width, producer.height));
        // After cleanup the surface may not become invalid at once, so the loop polls up to 100
        // times, 10 ms apart.
        producer.callback.onSurfaceCleanup();
        for (int i = 0; i < 100 && producer.getSurface().isValid(); i++) {
            Thread.sleep(10);
        }
        assertFalse(producer.getSurface().isValid());

        CameraSession session = new CameraSession(null, new ZxingBarcodeScanner());
        TaskAdapter zoom = new TaskAdapter(0, new ScannerController(session));
        // With no camera on the session, setZoom returns false. Once session.camera supplies a
        // ZoomControl, it returns true and passes the ratio 2 on.
        assertFalse(zoom.setZoom(2f));
        session.camera = () -> (ZoomControl) seen::add;
        assertTrue(zoom.setZoom(2f));
        assertEquals(List.of(2f), seen);

        new TaskAdapter(0, session.barcodeScanner).onComplete(new PendingTaskImpl());
        assertFalse(session.barcodeScanner.process(null).succeeded());
        new TaskAdapter(0, (scanner.ScanCallback) seen::add).onResult("result");
        CompletionHandle future = new CompletionHandle();
        // apply returns the wrapped UnaryFunction's result unchanged, which is checked by identity
        // against future.
        assertSame(future, new TaskAdapter(0, new ConsumerWrapper(0, (UnaryFunction) in -> in == "in" ? future : null)).apply("in"));
        assertNull(new TaskAdapter(0, (cameraprovider.ProviderFunction) in -> { seen.add(in); return null; }).evaluate("evaluated"));
        // 2f comes from the zoom control, then the scan callback's result, then the provider
        // function's input. No frame closes in this test.
        assertEquals(List.of(2f, "result", "evaluated"), seen);
    }
}
