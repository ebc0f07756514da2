/*
 * Stand-in of CameraX for this build (CameraX is not served here): androidx.camera.view.PreviewView,
 * with only the members the app calls. While a bound Preview streams to it, it shows the stand-in
 * camera's picture as a plain surface; otherwise it is empty.
 */
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;
import androidx.core.content.ContextCompat;

public final class PreviewView extends FrameLayout {
    private final View surface;
    private ScaleType scaleType = ScaleType.FILL_CENTER;

    private SurfaceRequest current;

    private final Preview.SurfaceProvider surfaceProvider = this::onSurfaceRequested;

    private void onSurfaceRequested(SurfaceRequest request) {
        current = request;
        surface.setVisibility(VISIBLE);
        request.addRequestCancellationListener(ContextCompat.getMainExecutor(getContext()), () -> {
            if (current == request) {
                current = null;
                surface.setVisibility(GONE);
            }
        });
    }

    public PreviewView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        surface = new View(context);
        surface.setBackgroundColor(Color.DKGRAY);
        surface.setVisibility(GONE);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public enum ScaleType {
        FILL_CENTER
    }
}
