/*
 * Renders a custom type's emoji at an enlarged 18sp, next to a short hint label in the surface
 * colour. Both sit in a padded row with 6dp spacing. The code is returned as a composable lambda,
 * so the caller places it in its own slot.
 */
package ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.CustomTypeState

internal fun CustomTypeEmojiContent(
    customType: CustomTypeState
): @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the font size overrides labelLarge; copy keeps every other style attribute.
        Text(
            text = customType.customTypeEmoji,
            style = AppTypography.labelLarge.copy(fontSize = 18.sp)
        )
        Text(
            text = "點擊更換",
            style = AppTypography.bodySmall,
            color = AppColors.surface
        )
    }
}
