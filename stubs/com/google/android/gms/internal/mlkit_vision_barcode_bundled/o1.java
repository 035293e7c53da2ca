// Stand-in for an ML Kit checked exception.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class o1 extends Exception {
    public o1(String message) {
        super(message);
    }
}
