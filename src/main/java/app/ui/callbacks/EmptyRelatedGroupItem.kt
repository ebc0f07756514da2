/*
 * Renders the placeholder line shown in a lazy list when no related groups are found, as
 * secondary-colored medium body text with 16dp of padding on every side.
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
fun LazyItemScope.EmptyRelatedGroupItem() {
    Text(
        text = "找不到相關團體",
        style = MaterialTheme.typography.bodyMedium,
        color = AppColors.textSecondary,
        modifier = Modifier.padding(16.dp)
    )
}
