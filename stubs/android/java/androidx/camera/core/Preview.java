/*
 * Stand-in of CameraX for this build (CameraX is not served here): androidx.camera.core.Preview. While
 * its camera streams, it asks its surface provider (a PreviewView) for a surface, and cancels that
 * request when the stream stops.
 */
package androidx.camera.core;

import android.util.Size;

public final class Preview extends UseCase {
    /** The stand-in camera's preview size. */
    static final Size RESOLUTION = new Size(640, 480);

    private SurfaceProvider surfaceProvider;
    private SurfaceRequest request;
    private boolean streaming;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        cancelRequest();
        this.surfaceProvider = surfaceProvider;
        requestSurface();
    }

    @Override
    public void onStreamChanged(boolean streaming) {
        this.streaming = streaming;
        if (streaming) {
            requestSurface();
        } else {
            cancelRequest();
        }
    }

    private void requestSurface() {
        if (streaming && surfaceProvider != null && request == null) {
            request = new SurfaceRequest(RESOLUTION);
            surfaceProvider.onSurfaceRequested(request);
        }
    }

    private void cancelRequest() {
        if (request != null) {
            SurfaceRequest cancelled = request;
            request = null;
            cancelled.cancel();
        }
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
