/*
 * Lays out the content of the GIF button: a mood icon and the text GIF side by side, centered in a
 * row padded by 10dp on each side. It is stateless and draws nothing else.
 */
package app.ui.discussion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mood
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
internal fun GifButtonContent() {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon and label share the same content color, and the null description leaves the icon
        // out of accessibility output.
        Icon(
            Icons.Default.Mood,
            contentDescription = null, modifier = Modifier.size(18.dp),
            tint = AppColors.contentColor(),
        )
        Spacer(Modifier.width(6.dp))
        Text("GIF", color = AppColors.contentColor(), style = AppTypography.labelStyle)
    }
}
