package ui.calendar.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One entry in the creation sheet. type is the value passed to onOptionSelected.
 */
data class ContentTypeOption(
    val type: ContentType,
    val title: String,
    val icon: ImageVector,
    val color: Color,
    val isEnabled: Boolean = true
)
