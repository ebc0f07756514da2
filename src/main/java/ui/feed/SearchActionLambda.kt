/*
 * Draws one tappable-looking row that offers to run a search for the given query. It shows a
 * search icon, a quoted label and a trailing arrow. It attaches no click handling itself, so any
 * tap behaviour must come from whatever hosts it. Only the query string varies between instances.
 */
package ui.feed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

// 搜索動作項目
class SearchActionLambda(
    private val query: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = "搜尋",
                modifier = Modifier.size(20.dp),
                tint = AppColors.textPrimary
            )

            Spacer(modifier = Modifier.width(12.dp))

            // The query is wrapped in escaped quotes, so "cats" renders as 搜尋 "cats". weight(1f)
            // with one ellipsized line truncates long queries instead of pushing the arrow off the
            // row.
            Text(
                text = "搜尋 \"$query\"",
                modifier = Modifier.weight(1f),
                color = AppColors.textPrimary,
                style = AppTypography.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The auto-mirrored arrow flips direction in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = "執行搜尋",
                modifier = Modifier.size(20.dp),
                tint = AppColors.textSecondary
            )
        }
    }
}
