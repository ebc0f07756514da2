/*
 * Draws one row of an option list: the option's icon at 16dp and its label, with a check mark
 * added when it is the selected option.
 */
package app.feed.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
fun SelectableOptionContent(
    option: ActionButtonItem,
    selected: ActionButtonItem
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = option.icon,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppColors.contentColor()
        )
        Text(
            text = option.label + if (selected == option) "  ✓" else "",
            color = AppColors.contentColor(),
            style = AppTypography.bodyStyle
        )
    }
}
