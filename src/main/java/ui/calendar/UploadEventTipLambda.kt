/*
 * Draws a single-row tip entry: a lightbulb icon, the label text, and a chevron pushed to the
 * row's right end, all tinted with the app's primary colour. The entry takes no parameters and
 * handles no clicks itself, so any action comes from whatever wraps it. Both icons are decorative,
 * so the label alone carries the meaning for accessibility services.
 */
package ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * The invoke operator lets callers draw the tip as UploadEventTipLambda().
 */
object UploadEventTipLambda {
    @Composable
    operator fun invoke() {
        Row(
            modifier = androidx.compose.ui.Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services skip the icon.
            Icon(
                Icons.Filled.Lightbulb,
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier.size(14.dp),
                tint = AppColors.primary
            )
            Text(
                text = "填寫小技巧",
                color = AppColors.primary,
                style = AppTypography.bodyMedium
            )
            // weight is available only inside the Row's scope. The spacer takes all leftover
            // width, and spacedBy still adds 6dp on each side of it.
            Spacer(modifier = androidx.compose.ui.Modifier.weight(1f))
            Icon(
                Icons.Default.ChevronRight,
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier.size(12.dp),
                tint = AppColors.primary
            )
        }
    }
}
