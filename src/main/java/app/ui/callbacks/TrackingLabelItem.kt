/*
 * Renders the small "tracking" section label inside a lazy list, in the secondary color and
 * label-medium style, padded 16dp on the sides and 8dp above and below.
 */
package app.ui.callbacks

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun LazyItemScope.TrackingLabelItem() {
    Text(
        text = "追蹤中",
        style = MaterialTheme.typography.labelMedium,
        color = AppColors.textSecondary,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
    )
}
