/*
 * Stand-in of CameraX for this build (CameraX is not served here): androidx.camera.core.Camera, the
 * camera that ProcessCameraProvider.bindToLifecycle hands back.
 */
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();
}
