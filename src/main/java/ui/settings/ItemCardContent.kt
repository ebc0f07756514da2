/*
 * Places the device info content in a full-width card with 12dp rounded corners and a light
 * background.
 */
package ui.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun ItemCardContent() {
    // The border uses the theme border colour at 30% opacity, so it looks fainter than the full
    // colour.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.backgroundLight
        ),
        border = BorderStroke(
            width = 1.dp,
            color = AppColors.border.copy(alpha = 0.3f)
        ),
        content = { DeviceInfoCardContent() }
    )
}
