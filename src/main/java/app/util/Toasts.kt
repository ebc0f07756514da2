/*
 * Shows a short Android toast so callers need only a context and text.
 */
package app.util

import android.content.Context
import android.widget.Toast

/** Shows message briefly. */
fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
