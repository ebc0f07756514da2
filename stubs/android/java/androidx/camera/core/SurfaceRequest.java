/*
 * Stand-in of CameraX for this build (CameraX is not served here): androidx.camera.core.SurfaceRequest,
 * a running preview's request for a surface of the given size; it is cancelled when the stream stops.
 */
package androidx.camera.core;

import android.util.Size;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class SurfaceRequest {
    private final Size resolution;
    private final List<Object[]> cancellationListeners = new ArrayList<>();
    private boolean cancelled;

    SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    public void addRequestCancellationListener(Executor executor, Runnable listener) {
        if (cancelled) {
            executor.execute(listener);
        } else {
            cancellationListeners.add(new Object[]{executor, listener});
        }
    }

    void cancel() {
        cancelled = true;
        for (Object[] entry : cancellationListeners) {
            ((Executor) entry[0]).execute((Runnable) entry[1]);
        }
        cancellationListeners.clear();
    }
}
