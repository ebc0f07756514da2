/*
 * Bundles a creation tile's target tab, label, icon and accent color, with an enabled flag
 * defaulting to true.
 */
package ui.calendar.components

import androidx.compose.ui.graphics.Color
import app.deeplink.ContentTab
import androidx.compose.ui.graphics.vector.ImageVector

data class ContentTypeOption(
    val type: ContentTab,
    val title: String,
    val icon: ImageVector,
    val color: Color,
    val isEnabled: Boolean = true
)
