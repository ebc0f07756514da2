/*
 * Supplies the body of a DisposableEffect as a function object. Each call builds a
 * LifecycleObserverAdapter from the stored states and active flag, then registers it on the
 * owner's lifecycle.
 */
package app.ui.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import ui.collection.carousel.LifecycleObserverAdapter

internal class LifecycleObserverEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val isActive: Boolean,
    private val observerState: MutableState<((LifecycleOwner, LifecycleEventResult) -> Unit)?>,
    private val errorState: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleObserverAdapter(observerState, isActive, errorState)
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removes the same instance that was added above. A new adapter is made on each call, so
        // each run of the effect removes only its own observer.
        return scope.onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
