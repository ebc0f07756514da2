/*
 * Draws the face of an action dropdown button in one row with 4dp gaps: the option's icon, its
 * label in medium-weight 14sp text, and a trailing drop-down arrow, all tinted with the theme
 * content color.
 */
package app.feed.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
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
fun JournalActionButtonContent(option: ActionButtonItem) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both icons have null content descriptions, so accessibility services announce only the
        // label text.
        Icon(
            imageVector = option.icon,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = AppColors.contentColor()
        )
        Text(
            text = option.label,
            color = AppColors.contentColor(),
            style = AppTypography.bodyStyle.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        )
        // The arrow is fixed rather than taken from the option, and it is 12dp, slightly smaller
        // than the 14dp leading icon.
        Icon(
            imageVector = Icons.Default.ArrowDropDown,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = AppColors.contentColor()
        )
    }
}
