/*
 * Serves as a DisposableEffect body that waits for a ListenableFuture. When invoked, it registers
 * a CameraBindingRunnable that carries every constructor value plus the effect scope. It then
 * returns a DisposableResource over the same scope and future as the effect's cleanup.
 */
package app.ui.journal

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class MainExecutorDisposableEffect(private val context: Context, private val future: ListenableFuture<*>,
        private val isFrontCamera: Boolean,
        private val lifecycleOwner: LifecycleOwner,
        private val onEvent: (Camera, Preview, ImageCapture) -> Unit,
        private val isActive: Boolean,
        private val listener: PreviewView) :
        (DisposableEffectScope) -> DisposableEffectResult {
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // addListener runs the runnable once the future completes, or right away if it already
        // has. The runnable runs on the context's main executor, so it is always on the main
        // thread.
        future.addListener(
                CameraBindingRunnable(scope, isFrontCamera, lifecycleOwner, onEvent, isActive, future, listener),
                ContextCompat.getMainExecutor(context)
        )
        // Compose calls this result's dispose when the effect leaves composition or its keys
        // change.
        return scope.onDispose { runCatching { (future.get() as ProcessCameraProvider).unbindAll() } }
    }
}
