/*
 * Restart block that lets Compose rerun CameraView on its own. It captures every argument
 * CameraView received, including the two masks, and when invoked with a composer it calls
 * CameraView again with the same values. The integer argument supplied by the runtime is read and
 * discarded; the saved masks are used instead.
 */
package app.ui.journal;

import B.I_2;
import B.V_2;
import B.l_2;

import v2.a_2;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CameraScreenContentLambda implements e5.n_2 {

    public final boolean active;
    public final l_2 controller;

    public final e5.o_2 onSelect;
    public final a_2 cameraSelector;
    public final I_2 imageCapture;
    public final V_2 preview;
    public final boolean flashEnabled;
    public final e5.a_2 onCapture;
    public final e5.a_2 onSwitchCamera;
    public final e5.k_2 onError;
    public final Bitmap previewBitmap;
    public final e5.a_2 onFlashToggle;
    public final e5.a_2 onClose;
    public final e5.a_2 onRetry;
    public final float zoom;
    public final e5.k_2 onZoomChange;

    /**
     * The masks the original CameraView call received, stored so the rerun can pass them back.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public CameraScreenContentLambda(l_2 controller, V_2 preview, I_2 imageCapture, boolean flashEnabled, boolean active, a_2 cameraSelector, e5.o_2 onSelect, e5.a_2 onCapture, e5.a_2 onSwitchCamera, e5.k_2 onError, e5.a_2 onFlashToggle, e5.a_2 onClose, e5.a_2 onRetry, Bitmap previewBitmap, float zoom, e5.k_2 onZoomChange, int changedFlags, int defaultFlags) {
        this.controller = controller;
        this.preview = preview;
        this.imageCapture = imageCapture;
        this.flashEnabled = flashEnabled;
        this.active = active;
        this.cameraSelector = cameraSelector;
        this.onSelect = onSelect;
        this.onCapture = onCapture;
        this.onSwitchCamera = onSwitchCamera;
        this.onError = onError;
        this.onFlashToggle = onFlashToggle;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.previewBitmap = previewBitmap;
        this.zoom = zoom;
        this.onZoomChange = onZoomChange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    // Recomposes the camera view with the captured arguments
    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Number) o1).intValue();
        // Bit 0 is ORed into changedFlags before updateChangedFlags normalises it, which makes the
        // rerun recompose rather than skip. defaultFlags goes through updateChangedFlags without
        // that bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        // The arguments must match CameraView's parameter order. The fields are declared in a
        // different order, so check this call against the constructor rather than the field list.
        JournalCameraScreenKt.CameraView(this.controller, this.preview, this.imageCapture, this.flashEnabled, this.active, this.cameraSelector, this.onSelect, this.onCapture, this.onSwitchCamera, this.onError, this.onFlashToggle, this.onClose, this.onRetry, this.previewBitmap, this.zoom, this.onZoomChange, composer, updateChangedFlags, updateChangedFlags1);
        return Q4.B_2.a;
    }
}
