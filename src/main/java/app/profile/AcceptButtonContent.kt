/*
 * Supplies the inner content of a button as a RowScope composable, choosing per recomposition
 * between a small white progress spinner while isLoading is true and a fixed text label otherwise.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class AcceptButtonContent(
    val isLoading: Boolean
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        if (isLoading) {
            // Sized 16 dp with a 2 dp stroke so the spinner fits the button row.
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
        } else {
            Text(text = "接受")
        }
    }
}
