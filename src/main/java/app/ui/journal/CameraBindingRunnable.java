/*
 * Binds camera use cases once a camera provider future completes. run blocks on
 * cameraFuture.get(), then builds a selector for the chosen lens, a preview that feeds
 * previewView, and an image capture. It binds these to lifecycleOwner, reports them through
 * onBound, and finally applies the flash mode. Failures while getting the provider skip binding
 * entirely. Failures during binding are printed and swallowed, so the only outcome a caller sees
 * is whether onBound ran.
 */
package app.ui.journal;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.jvm.functions.Function3;

import java.util.concurrent.Future;

public final class CameraBindingRunnable implements Runnable {
    public final boolean isFrontCamera;
    public final LifecycleOwner lifecycleOwner;
    public final Function3<? super Camera, ? super Preview, ? super ImageCapture, kotlin.Unit> onBound;
    public final boolean flashOn;
    public final ListenableFuture<?> cameraFuture;
    public final PreviewView previewView;

    public CameraBindingRunnable(DisposableEffectScope scope, boolean isFrontCamera, LifecycleOwner lifecycleOwner, Function3<? super Camera, ? super Preview, ? super ImageCapture, kotlin.Unit> onBound, boolean flashOn, ListenableFuture<?> cameraFuture, PreviewView previewView) {
        this.isFrontCamera = isFrontCamera;
        this.lifecycleOwner = lifecycleOwner;
        this.onBound = onBound;
        this.flashOn = flashOn;
        this.cameraFuture = cameraFuture;
        this.previewView = previewView;
    }

    // Binds preview and image capture to the lifecycle once the camera provider is available
    @Override
    public final void run() {
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        Function3<? super Camera, ? super Preview, ? super ImageCapture, kotlin.Unit> onBound = this.onBound;
        Future cameraFuture = this.cameraFuture;
        PreviewView previewView = this.previewView;
        Object result;
        try {
            // get() blocks until the future completes. A thrown Throwable leaves the result null,
            // so nothing is bound.
            result = (ProcessCameraProvider) cameraFuture.get();
        } catch (Throwable th) {
            result = null;
        }
        boolean isFrontCamera = this.isFrontCamera;
        ProcessCameraProvider it = (ProcessCameraProvider) result;
        if (it != null) {
            try {
                it.unbindAll();
                // A true isFrontCamera gives 0 and false gives 1 (CameraX: 0 front, 1 back).
                int lensFacing = !isFrontCamera ? 1 : 0;
                CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();

                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());

                ImageCapture imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build();

                // onBound is called before the flash mode is written, so it receives imageCapture
                // before this run changes its flash setting.
                onBound.invoke(it.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture), preview, imageCapture);

                // flashOn maps to 1 and off maps to 2.
                imageCapture.setFlashMode(this.flashOn ? 1 : 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
