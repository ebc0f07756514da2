/*
 * Supplies a fixed 32 dp vertical gap for use as a lazy list item; the LazyItemScope receiver
 * limits calls to that scope.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object UploadSpacerItemComposable {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(32.dp))
    }
}
