/*
 * Installs a double-tap detector on a pointer input scope, whose handler is a
 * ProfileUpdateCallback built from the two shared states and the constant 4.
 */
package ui.chat

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.profile.ProfileUpdateCallback

class TapGestureLambda(
    private val pressState: MutableState<Boolean>,
    private val dragState: MutableState<Boolean>
) {
    suspend operator fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectTapGestures(onDoubleTap = ProfileUpdateCallback(pressState, dragState, 4))
    }
}
