/*
 * Lays out a small icon followed by its text label in one row, both in the primary text color, as
 * compact content for an action button.
 */
package ui.collection.album

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

/**
 * The label doubles as the icon's content description, so screen readers announce the same words
 * shown as text.
 */
@Composable
fun ActionButtonContent(icon: ImageVector, label: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = label,
            modifier = Modifier.size(16.dp),
            tint = AppColors.textPrimary
        )
        Text(
            text = label,
            color = AppColors.textPrimary,
            fontSize = 12.sp
        )
    }
}
