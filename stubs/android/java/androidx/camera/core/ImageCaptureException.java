/*
 * Stand-in of CameraX for this build (CameraX is not served here):
 * androidx.camera.core.ImageCaptureException, the failure a capture reports to its callback.
 */
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
