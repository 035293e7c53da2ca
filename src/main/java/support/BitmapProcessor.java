/*
 * Builds a new ARGB_8888 bitmap from the source pixels; the source bitmap is only read.
 */
package support;

import android.graphics.Bitmap;

public final class BitmapProcessor {
    // A copy with every colour inverted, alpha kept.
    public static Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // XOR with 0x00FFFFFF flips the red, green and blue bits and leaves alpha alone, so
            // 0xFF102030 becomes 0xFFEFDFCF.
            pixels[i] ^= 0x00FFFFFF;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
