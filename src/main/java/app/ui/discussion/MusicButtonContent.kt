/*
 * Shows the music button's content as one row with a music-note icon, a 6dp spacer and a fixed
 * label. The row is centered and padded 10dp horizontally, and the composable needs no parameters
 * or state.
 */
package app.ui.discussion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
internal fun MusicButtonContent() {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // At 18dp the icon matches the other button contents, and its null contentDescription
        // keeps screen readers on the label only.
        Icon(
            Icons.Default.MusicNote,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = AppColors.contentColor(),
        )
        Spacer(Modifier.width(6.dp))
        Text("音樂", color = AppColors.contentColor(), style = AppTypography.labelStyle)
    }
}
