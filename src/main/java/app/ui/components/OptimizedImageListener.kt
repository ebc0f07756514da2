package app.ui.components

import android.util.Log
import androidx.compose.runtime.MutableState
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Optimized image listener for handling async image events.
 *
 * @param scope Coroutine scope for launching coroutines
 * @param model Model for loading state management
 * @param loadingState Loading state flag
 * @param cancelTarget Target for resource release on cancel
 * @param cancelFlag Cancel state flag
 * @param errorTarget Target for resource release on error
 * @param optimizedUrl Optimized URL
 * @param originalUrl Original URL
 * @param errorFlag Error state flag
 * @param fallbackFlag Fallback flag
 * @param successTarget Target for resource release on success
 * @param successFlag Success state flag
 */
private class OptimizedImageListener(
    private val scope: CoroutineScope,
    private val model: Any,
    private val loadingState: MutableState<Boolean>,
    private val cancelTarget: Any,
    private val cancelFlag: MutableState<Boolean>,
    private val errorTarget: Any,
    private val optimizedUrl: String,
    private val originalUrl: String,
    private val errorFlag: MutableState<Boolean>,
    private val fallbackFlag: MutableState<Boolean>,
    private val successTarget: Any,
    private val successFlag: MutableState<Boolean>
) : ImageRequest.Listener {
    /**
     * Each release runs at most once per flag: it needs the flag set and clears it, so repeated
     * callbacks do nothing.
     */
    override fun onCancel(request: ImageRequest) {
        if (cancelFlag.value) {
            ImageLoadManager.release(cancelTarget)
            cancelFlag.value = false
        }
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        if (errorFlag.value) {
            ImageLoadManager.release(errorTarget)
            errorFlag.value = false
        }
        // The fallback is flagged only once, and only when the optimized URL differs from the
        // original; with equal URLs a retry would request the same address.
        if (!fallbackFlag.value && optimizedUrl != originalUrl) {
            Log.w("OptimizedAsyncImage", "Optimized URL failed, trying original: ${result.throwable}")
            fallbackFlag.value = true
        }
    }

    /**
     * The loading flag is set from a coroutine on scope rather than directly inside the callback.
     */
    override fun onStart(request: ImageRequest) {
        scope.launch {
            loadingState.value = true
        }
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        if (successFlag.value) {
            ImageLoadManager.release(successTarget)
            successFlag.value = false
        }
    }
}
