/*
 * Draws the inside of one category tile: a centred column with an icon chosen from the tile's
 * ProfileItemModel and that item's label beneath it, both recoloured when the tile is highlighted.
 * The class is itself a composable lambda on ColumnScope, so an instance can be passed wherever
 * column content is expected, with item and highlighted fixed when it is built. Each invoke reads
 * both fields again, and nothing is kept between recompositions.
 */
package ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

class CategoryButtonContent(
    val item: ProfileItemModel,
    val highlighted: Boolean,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // The inner Column fills the tile's width and adds 12 dp of padding on every side, so icon
        // and label are centred inside that padded area.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The when has no else branch, so it must cover every ProfileItemModel value, and a
            // newly added value will not compile until it is given an icon here.
            val icon =
                when (item) {
                    ProfileItemModel.IDEA -> Icons.Default.Lightbulb
                    ProfileItemModel.BUG -> Icons.Default.BugReport
                    ProfileItemModel.CHAT -> Icons.Default.ChatBubble
                    ProfileItemModel.OTHER -> Icons.Default.MoreHoriz
                }
            // A null contentDescription marks the icon as decorative, leaving the label as the
            // tile's readable text; a highlighted tile draws icon and text in AppColors.surface,
            // while a plain tile uses textSecondary for the icon and textPrimary for the text.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (highlighted) AppColors.surface else AppColors.textSecondary,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = item.label,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium),
                color = if (highlighted) AppColors.surface else AppColors.textPrimary,
                textAlign = TextAlign.Center,
            )
        }
    }
}
