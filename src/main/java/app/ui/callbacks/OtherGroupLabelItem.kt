/*
 * Supplies a lazy-list item lambda that shows a fixed group label in the secondary text color and
 * labelMedium style, padded like DividerItem.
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

internal val OtherGroupLabelItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "\u5176\u4ed6\u5718\u9ad4",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = AppColors.textSecondary,
        style = MaterialTheme.typography.labelMedium,
    )
}
