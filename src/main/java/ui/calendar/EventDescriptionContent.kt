/*
 * Displays an event's description with 16dp padding and body style, handing all
 * rendering to LinkText.
 */
package ui.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.LinkText
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

class EventDescriptionContent(
    val description: String,
) {
    @Composable
    fun ColumnScope.Content() {
        LinkText(
            text = description,
            modifier = Modifier.padding(16.0.dp),
            style = AppTypography.body,
            color = AppColors.textPrimary)
    }
}
