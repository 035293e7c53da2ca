/*
 * Prints its results instead of asserting them. received collects decoded raw values or "error: "
 * texts from the sink, and its first entry is written under last_scan.
 */
package app.vision;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.mlkit.vision.barcode.ZxingBarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.datastore.DataStoreHolder;
import prefdata.PreferenceKey;
import prefdata.PreferenceMap;
import scanner.CameraSession;
import scanner.ScanEventSink;

// The README's example: the host hands a camera frame holding a QR code to the scanner, then keeps
// what was scanned in the data store. Run it with: mvn -B test -Dtest=Example -Dtext="..."
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void scanAndStore() throws Exception {
        // The text system property picks the string to encode, with a fixed default when it is
        // absent.
        String text = System.getProperty("text", "hello from the camera");
        List<String> received = new ArrayList<>();
        CameraSession session = new CameraSession(new ScanEventSink() {
            public void sendBarcodes(List barcodes) { received.add(((Barcode) barcodes.get(0)).rawValue); }
            public void sendError(String message) { received.add("error: " + message); }
        }, new ZxingBarcodeScanner());
        new TaskAdapter(0, session).processImage(ScannerTest.frame(ScannerTest.qrImage(text, false), new int[1]));
        // Idling the main looper runs any work posted there before received is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Scanned: " + received);

        Context context = RuntimeEnvironment.getApplication();
        PreferenceKey key = new PreferenceKey("last_scan");
        new DataStoreHolder(context, "example").updateData(prefs -> {
            ((PreferenceMap) prefs).put(key, received.get(0));
            return prefs;
        });
        // A new holder reads the value back from the file, with null as the default when the key
        // is missing.
        System.out.println("Stored: " + new DataStoreHolder(context, "example").readRecord(key, null));
    }
}
