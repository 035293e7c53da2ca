// Stand-in for ML Kit's InputImage: keeps the frame's luminance for the ZXing scanner stand-in.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.nio.ByteBuffer;

public final class InputImage {
    /**
     * Holds a ZXing luminance source in place of ML Kit's getWidth, getHeight and other accessors,
     * which this stub lacks.
     */
    public final LuminanceSource luminance;
    public final int rotationDegrees;

    private InputImage(LuminanceSource luminance, int rotationDegrees) {
        this.luminance = luminance;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new InputImage(new RGBLuminanceSource(width, height, pixels), rotationDegrees);
    }

    // Copies the Y plane, row by row, so the frame may be closed while the image is in use.
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        int width = image.getWidth(), height = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        byte[] data = new byte[width * height];
        for (int row = 0; row < height; row++) {
            buffer.position(row * plane.getRowStride());
            buffer.get(data, row * width, width);
        }
        return new InputImage(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false), rotationDegrees);
    }
}
