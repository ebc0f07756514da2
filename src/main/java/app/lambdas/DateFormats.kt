/*
 * A composable lambda whose RowScope receiver fits the content slot of a Material 3 button. Inside
 * the button's row it nests its own Row, which adds 16dp of vertical padding and no horizontal
 * padding, spaces the icon and the label 8dp apart and centres both vertically. Both use fixed
 * white, not a theme colour.
 */
package app.lambdas

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Crop
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Button content: crop icon with the card-cropping label.
val DateFormats: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 0.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription is null, so accessibility services skip the icon and rely on the Text
        // beside it for the label.
        Icon(
            imageVector = Icons.Default.Crop,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.White
        )
        // The typography comes from the enclosing MaterialTheme, but the explicit white colour
        // overrides the theme's content colour so the text matches the icon tint.
        Text(
            text = "框選小卡",
            style = MaterialTheme.typography.bodyMedium,
            color = Color.White
        )
    }
}
