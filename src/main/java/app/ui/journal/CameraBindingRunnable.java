/*
 * Binds camera use cases once a camera provider future completes. run blocks on
 * cameraFuture.get(), then builds a selector for the chosen lens, a preview that feeds
 * previewView, and an image capture. It binds these to lifecycleOwner, reports them through
 * onBound, and finally applies the flash mode. Failures while getting the provider skip binding
 * entirely. Failures during binding are printed and swallowed, so the only outcome a caller sees
 * is whether onBound ran.
 */
package app.ui.journal;

import androidx.compose.runtime.DisposableEffectScope;

import java.util.LinkedHashSet;
import java.util.concurrent.Future;

public final class CameraBindingRunnable implements Runnable {
    public final boolean isBackCamera;
    public final androidx.lifecycle.w_2 lifecycleOwner;
    public final e5.o_2 onBound;
    public final boolean flashOn;
    public final k3.c_2 cameraFuture;
    public final P.l_2 previewView;

    public CameraBindingRunnable(DisposableEffectScope scope, boolean isBackCamera, androidx.lifecycle.w_2 lifecycleOwner, e5.o_2 onBound, boolean flashOn, k3.c_2 cameraFuture, P.l_2 previewView) {
        this.isBackCamera = isBackCamera;
        this.lifecycleOwner = lifecycleOwner;
        this.onBound = onBound;
        this.flashOn = flashOn;
        this.cameraFuture = cameraFuture;
        this.previewView = previewView;
    }

    // Binds preview and image capture to the lifecycle once the camera provider is available
    @Override
    public final void run() {
        androidx.lifecycle.w_2 lifecycleOwner = this.lifecycleOwner;
        e5.o_2 onBound = this.onBound;
        Future cameraFuture = this.cameraFuture;
        P.l_2 previewView = this.previewView;
        Object result;
        try {
            // get() blocks until the future completes. A thrown Throwable is replaced by
            // F.f_2.m(th), and any result that is a Q4.n_2 leaves it null, so nothing is bound.
            result = (O.d_2) cameraFuture.get();
        } catch (Throwable th) {
            result = F.f_2.m(th);
        }
        boolean isBackCamera = this.isBackCamera;
        O.d_2 it = (O.d_2) (result instanceof Q4.n_2 ? null : result);
        if (it != null) {
            try {
                it.d();
                LinkedHashSet cameraFilters = new LinkedHashSet<>();
                // A true isBackCamera gives 0 and false gives 1; since only these two values can
                // arise, the -1 check below always passes.
                int lensFacing = !isBackCamera ? 1 : 0;
                boolean z = lensFacing != -1;
                v0.d_2.g("The specified lens facing is invalid.", z);
                cameraFilters.add(new D.M_2(lensFacing));
                B.q_2 cameraSelector = new B.q_2();
                cameraSelector.a = cameraFilters;

                B.V_2 preview = new A.h_2(3).c();
                preview.B(previewView.getSurfaceProvider());

                A.h_2 imageCaptureBuilder = new A.h_2(2);
                D.c_2 targetResRotationProp = D.H_2.y;
                Integer optionValue = 1;
                imageCaptureBuilder.b.r(targetResRotationProp, optionValue);

                B.I_2 imageCapture = imageCaptureBuilder.b();

                // onBound is called before the flash mode is written, so it receives imageCapture
                // before this run changes its flash setting.
                onBound.invoke(it.a(lifecycleOwner, cameraSelector, preview, imageCapture), preview, imageCapture);

                // flashOn maps to 1 and off maps to 2, so the range check cannot throw with the
                // values produced here.
                int flashMode = this.flashOn ? 1 : 2;
                if (flashMode != 0 && flashMode != 1 && flashMode != 2) {
                    throw new IllegalArgumentException(i7.r_2.g(flashMode, "Invalid flash mode: "));
                }
                synchronized (imageCapture.n) {
                    imageCapture.p = flashMode;
                    imageCapture.F();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
