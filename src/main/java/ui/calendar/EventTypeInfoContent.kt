/*
 * Renders a fixed, stateless help panel that explains the two calendar entry types: a header row
 * with an info icon and title, then two bulleted lines of body text. It reads no input and keeps
 * no state, so callers can place it anywhere, such as inside a dialog or a sheet.
 */
package ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * UI stateless content for the event type info.
 */
object EventTypeInfoContent {

    /**
     * Draws the whole panel, and every call gives the same layout because every string, color and
     * style is constant.
     */
    @Composable
    fun Content() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Header with icon and title
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The icon is decorative, so a null content description keeps screen readers from
                // announcing it apart from the title.
                Icon(
                    imageVector = Icons.Default.Info,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.surface
                )
                Text(
                    text = "活動類型說明",
                    color = AppColors.textPrimary,
                    style = AppTypography.titleStyle
                )
                // A weighted spacer takes the leftover row width, so the icon and title stay
                // packed at the start.
                Spacer(modifier = Modifier.weight(1f))
            }

            // Description content
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "• 事件：團體或偶像的官方活動",
                    color = AppColors.textSecondary,
                    style = AppTypography.bodyStyle
                )
                Text(
                    text = "• 聚會：主要為線下聚會或粉絲聚會（如生咖），非官方活動皆屬此類，無需審核",
                    color = AppColors.textSecondary,
                    style = AppTypography.bodyStyle
                )
            }
        }
    }
}
