/*
 * Lays out the inside of a card that reports an event failed to load: an error icon, a title line
 * above a secondary line, and a close button, all in one padded row. eventErrorCardContent does
 * not draw anything itself. It returns a lambda with a ColumnScope receiver, so the caller must
 * run it inside a Column-based container such as a card body. The only behaviour it wires up is
 * handing onClick to the close button.
 */
package app.ui.discussion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTypography.body as BodyTextStyle
import app.ui.theme.warning as ErrorColor
import app.ui.theme.AppTypography.title as TitleTextStyle
import app.ui.theme.textPrimary as primaryTextColor
import app.ui.theme.textSecondary as secondaryTextColor

// Card content shown when an event could not be loaded.
fun eventErrorCardContent(onClick: () -> Unit): @Composable ColumnScope.() -> Unit = {

        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services skip this icon, and its tint
            // comes from the theme's warning color.
            Icon(
                imageVector = Icons.Default.Error,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = ErrorColor
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Weight 1f gives the text column all the row width left after the 20dp icon, the 12dp
            // spacer and the close button. This keeps the button at the trailing edge however long
            // the text is.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title and the body text take their colors from theme functions called at
                // composition and their styles from the shared typography values.
                Text(
                    text = "無法載入內容",
                    color = primaryTextColor(),
                    style = TitleTextStyle
                )
                Text(
                    text = "這個活動可能已被刪除或不存在",
                    color = secondaryTextColor(),
                    style = BodyTextStyle
                )
            }

            // Tapping calls the caller's onClick. The content description names the close action
            // for screen readers, and the button is sized to 20dp to match the leading icon.
            IconButton(
                onClick = onClick,
                modifier = Modifier.size(20.dp)
            ) { Icon(Icons.Default.Close, contentDescription = "移除") }
        }

}
