/*
 * Callback that hides the software keyboard whatever its argument, doing nothing when no
 * controller exists.
 */
package app.profile

import androidx.compose.ui.platform.SoftwareKeyboardController

class HideKeyboardAction(private val keyboardController: SoftwareKeyboardController?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val focusManager = keyboardController
        focusManager?.hide()
        return
    }
}
