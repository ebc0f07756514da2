/*
 * Supplies one shared composable lambda that draws a 20 dp group icon, tinted with the theme's
 * primary text color, for use inside a Box.
 */
package app.profile

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Group
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

internal object GroupBadgeIconSlot {
    val instance: @Composable BoxScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Group,
            contentDescription = "好友",
            modifier = Modifier.size(20.dp),
            tint = AppColors.textPrimary
        )
    }
}
