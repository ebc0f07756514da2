/*
 * Shows short toasts through appContext; until appContext is set, showToast silently does nothing.
 */
package app.collection

import android.content.Context
import android.widget.Toast

/**
 * Shows short toast messages using a stored context
 */
object Logger {
    var appContext: Context? = null

    // The toast is always short; the duration argument is not applied.
    fun showToast(
        message: String,
        duration: LogLevel,
    ) {
        appContext?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }
}
