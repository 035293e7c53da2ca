// Stand-in for ML Kit's Barcode: a decoded value and its format.
package com.google.mlkit.vision.barcode.common;

public final class Barcode {
    public final String rawValue;
    /**
     * A String here, unlike ML Kit, where getFormat returns an int.
     */
    public final String format;

    public Barcode(String rawValue, String format) {
        this.rawValue = rawValue;
        this.format = format;
    }
}
