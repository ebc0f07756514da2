/*
 * Draws the content of a publish-journal button: an edit icon beside a fixed Chinese caption. The
 * two sit in a row 4 dp apart, are centred vertically, and both use the theme's primary text
 * colour.
 */
package app.feed.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
internal fun PublishJournalButtonLabel() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the caption.
        Icon(
            imageVector = Icons.Default.Edit,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppColors.textPrimary
        )
        // The copy overrides only the size (14 sp) and weight (medium) of the theme's bodyMedium
        // style and keeps its other settings.
        Text(
            text = "發布日誌",
            color = AppColors.textPrimary,
            style = AppTypography.bodyMedium.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        )
    }
}
