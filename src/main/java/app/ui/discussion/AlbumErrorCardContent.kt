/*
 * Shows an error row for an album card: an error icon, a fixed message and a retry button pushed
 * to the far edge. Pressing retry only calls onRetry; the composable holds no state, so any
 * reloading is done by the caller.
 */
package app.ui.discussion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Extension on ColumnScope, like AlbumContentCardContent, so it can only be called from inside a
 * Column's content lambda.
 */
@Composable
fun ColumnScope.AlbumErrorCardContent(onRetry: () -> Unit) {
    // Uses the same 12 dp padding and start arrangement as the loaded card's row, so the content's
    // left edge lines up with that card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tinted with errorColor and given no description, since the message text beside it
        // carries the meaning.
        Icon(
            imageVector = Icons.Default.Error,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppColors.errorColor,
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = "無法載入收藏冊",
            style = AppTypography.titleStyle,
            color = AppColors.textPrimary(),
        )
        // The weighted spacer takes all leftover width, pushing the 20 dp retry button to the
        // row's end whatever the message's length.
        Spacer(modifier = Modifier.weight(1f))
        IconButton(onClick = onRetry, modifier = Modifier.size(20.dp)) {
            Icon(
                imageVector = Icons.Default.Refresh,
                contentDescription = "重試",
                modifier = Modifier.size(20.dp),
                tint = AppColors.accent,
            )
        }
    }
}
