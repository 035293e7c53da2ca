/*
 * Turns a camera frame into an opaque ARGB_8888 bitmap by reading only the first plane and copying
 * each of its bytes into all three colour channels.
 */
package support;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

import cameraview.ImageSurfaceRequest;

public final class ImageToBitmapConverter {
    // A grey bitmap of the frame's Y plane.
    public static Bitmap convert(ImageSurfaceRequest request) {
        Image image = request.source.getImage();
        int width = image.getWidth(), height = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Absolute reads follow the plane's row padding and pixel spacing and leave the
                // buffer position alone; with row stride 640 and pixel stride 1, pixel (2, 1) is
                // byte 642. The mask reads the byte as a value from 0 to 255.
                int luma = buffer.get(y * plane.getRowStride() + x * plane.getPixelStride()) & 0xFF;
                // A luma of 0x80 becomes 0xFF808080: opaque, with equal red, green and blue.
                pixels[y * width + x] = 0xFF000000 | luma << 16 | luma << 8 | luma;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
