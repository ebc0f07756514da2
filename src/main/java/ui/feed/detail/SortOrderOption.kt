/*
 * Draws one row of a sort-order menu, with the option's display name on the left and a check icon
 * on the right. The check appears only when this option equals the currently selected order.
 * Selection is decided purely by equality between the two constructor values, so each row
 * recomputes it independently.
 */
package ui.feed.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.domain.model.CommentSortOrder
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

class SortOrderOption(
    private val option: CommentSortOrder,
    private val selected: CommentSortOrder
) {
    @Composable
    operator fun invoke() {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = option.displayName,
                color = AppColors.textPrimary,
                style = AppTypography.labelMedium
            )
            // Rows that don't match show nothing on the right, and SpaceBetween keeps the label at
            // the start in both cases.
            if (selected == option) {
                // The string is the icon's content description, read by accessibility services
                // rather than shown.
                Icon(
                    Icons.Filled.Check,
                    "已選擇",
                    Modifier.size(16.dp),
                    tint = AppColors.selectedTint
                )
            }
        }
    }
}
