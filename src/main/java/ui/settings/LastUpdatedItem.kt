/*
 * Shows a fixed last-updated note as a lazy list item. The note is small text in the secondary
 * colour with 24dp of space below it, which separates it from whatever follows.
 */
package ui.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun LazyItemScope.LastUpdatedItem() {
    Text(
        text = "最後更新日期：2024年3月",
        style = MaterialTheme.typography.bodySmall.copy(
            color = AppColors.textSecondary
        ),
        modifier = Modifier.padding(bottom = 24.dp)
    )
}
