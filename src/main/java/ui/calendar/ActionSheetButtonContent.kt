/*
 * Builds the body of an action-sheet row as a lambda with a RowScope receiver. It lays out a fixed
 * 24dp icon, then a label that fills the remaining width, and tints both with the same colour. The
 * caller composes the returned lambda inside its own row, with vertical padding and 16dp spacing
 * applied here.
 */
package ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography

internal fun ActionSheetButtonContent(
    icon: ImageVector,
    iconTint: Color,
    label: String
): @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The content description is null, so accessibility relies on the label beside the icon.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = iconTint
        )
        // weight(1f) takes all the width left after the 24dp icon and the 16dp gap.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = AppTypography.labelLarge,
            color = iconTint
        )
    }
}
