/*
 * Wraps an ImageProxy and reads its ImageInfo once at construction, so later reads of imageInfo
 * don't call the source again; close delegates to the source.
 */
package cameraview;

// A camera frame waiting to be analysed.
public final class ImageSurfaceRequest {
    public final ImageProxy source;
    public final ImageInfo imageInfo;

    public ImageSurfaceRequest(ImageProxy source) {
        this.source = source;
        this.imageInfo = source.getImageInfo();
    }

    public void close() {
        source.close();
    }
}
