/*
 * Draws a top bar with a menu icon button followed by a fixed title, and the button does nothing
 * except call the caller's onClick.
 */
package ui.feed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors

@Composable
fun TopBarContent(onClick: () -> Unit) {
    // statusBarsPadding comes before height, so the 56dp is measured below the status bar inset
    // and the total height is the inset plus 56dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(56.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button is sized to 40dp, and the 8dp spacer that follows separates it from the
        // title.
        IconButton(
            onClick = onClick, modifier = Modifier.size(40.dp)
        ) {
            // The content description comes from TopicLabels.menu, so screen readers announce that
            // label for the icon.
            Icon(
                imageVector = Icons.Default.MoreVert, contentDescription = TopicLabels.menu
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The title is a fixed string styled from titleMedium with the size and weight overridden,
        // and its colour comes from AppColors.
        Text(
                text = "主題蓋樓",
                style = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp, fontWeight = FontWeight.SemiBold),
                color = AppColors.textPrimary()
        )
    }
}
