/*
 * Content for the unblock button: while loading it shows a 16dp spinner with a 2dp stroke in the
 * primary text color, and otherwise the 解除封鎖 label.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
internal fun RowScope.BlockButtonContent(loading: Boolean) {
    if (loading) {
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = AppColors.textPrimary,
            strokeWidth = 2.dp
        )
    } else {
        Text("解除封鎖")
    }
}
