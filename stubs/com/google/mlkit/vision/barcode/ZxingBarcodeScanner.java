// Stand-in for ML Kit's barcode scanner: decodes the image with ZXing.
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tasks.PendingTask;
import tasks.PendingTaskImpl;

public final class ZxingBarcodeScanner implements BarcodeScanner {
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean closed;

    public ZxingBarcodeScanner() {
        reader.setHints(Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE));
    }

    // Completes the task with the barcodes found (none is an empty list) or with the failure.
    @Override
    public synchronized PendingTask process(InputImage image) {
        PendingTaskImpl task = new PendingTaskImpl();
        try {
            if (closed) {
                throw new IllegalStateException("Scanner is closed");
            }
            List<Barcode> barcodes = new ArrayList<>();
            try {
                // Only one barcode per image can come back here, since decodeWithState returns a
                // single Result, whereas ML Kit's scanner can report several codes found in one
                // image.
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(image.luminance)));
                barcodes.add(new Barcode(result.getText(), result.getBarcodeFormat().name()));
            } catch (NotFoundException none) {
                // No barcode in this image.
            } finally {
                reader.reset();
            }
            task.setResult(barcodes);
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    @Override
    public synchronized void close() {
        closed = true;
    }
}
