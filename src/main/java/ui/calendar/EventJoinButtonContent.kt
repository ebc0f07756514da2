/*
 * Draws the inside of a join button from two flags: a small spinner while a submit is in progress,
 * otherwise text reading as joined or not yet joined, with a check icon before it when joined.
 * Being joined switches the tint of spinner, icon and text alike from white to the surface colour.
 */
package ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

@Composable
internal fun RowScope.EventJoinButtonContent(
    isSubmitting: Boolean,
    isJoined: Boolean
) {
    // A bare Modifier, so the row sizes to its content and the caller's button decides where it
    // sits.
    val contentModifier = Modifier

    Row(
        modifier = contentModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Submitting takes precedence: while it is true the icon and text are not drawn at all,
        // though isJoined still picks the spinner colour.
        if (isSubmitting) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = if (isJoined) AppColors.surface else AppColors.white,
                strokeWidth = 2.dp
            )
        } else {
            if (isJoined) {
                Icon(
                    imageVector = Icons.Default.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.surface
                )
                // The 8dp gap exists only alongside the icon, so the unjoined label stays centered
                // without extra space.
                Spacer(modifier = Modifier.width(8.dp))
            }
            val joinButtonLabel = if (isJoined) "已參加" else "立刻參加"
            Text(
                text = joinButtonLabel,
                color = if (isJoined) AppColors.surface else AppColors.white,
                style = AppTypography.labelLarge
            )
        }
    }
}
