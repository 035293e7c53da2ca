// Stand-in for ML Kit's BarcodeScanner; ZxingBarcodeScanner is its one implementation.
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.common.InputImage;

import tasks.PendingTask;

public interface BarcodeScanner {
    PendingTask process(InputImage image);

    void close();
}
