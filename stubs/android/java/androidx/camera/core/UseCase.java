/*
 * Stand-in of CameraX for this build (CameraX is not served here): androidx.camera.core.UseCase, the
 * base of Preview, ImageCapture and ImageAnalysis. The provider attaches a use case to the camera it
 * binds, and tells it when that camera starts and stops streaming.
 */
package androidx.camera.core;

public abstract class UseCase {
    private Camera camera;

    /** The camera this use case is bound to, or null while unbound. */
    public Camera getCamera() {
        return camera;
    }

    /** Called by the provider on bind (a camera) and on unbind (null). */
    public void attach(Camera camera) {
        if (camera == null) {
            onStreamChanged(false);
        }
        this.camera = camera;
    }

    /** Called by the provider when the bound camera starts (true) or stops (false) streaming. */
    public void onStreamChanged(boolean streaming) {
    }
}
