/*
 * Draws a muted photo icon as a no-argument composable object, usable wherever a content lambda is
 * expected.
 */
package app.carddetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * 相片圖示可組合元件
 */
object PhotoIconComposable : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null content description marks the icon as decorative, so screen readers skip it; the
        // muted tint sets it apart from the action icons.
        Icon(
            Icons.Default.Photo,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            tint = AppColors.textMuted
        )
    }
}
