/*
 * Stand-in of CameraX for this build (CameraX is not served here): androidx.camera.core.CameraControl,
 * the zoom and torch controls of a bound camera.
 */
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<Void> setZoomRatio(float ratio);

    ListenableFuture<Void> enableTorch(boolean torch);
}
