/*
 * Draws the horizontal three-dot more-options icon, tinted with the theme's primary text colour.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

object MoreOptionsIconLambda {
    @Composable
    operator fun invoke() {
        // The icon fills its parent minus 8.dp on each side, so the caller's container decides its
        // size. The content description gives it an accessible label.
        Icon(
            imageVector = Icons.Default.MoreHoriz,
            contentDescription = "更多",
            modifier = Modifier.fillMaxSize().padding(8.dp),
            tint = AppColors.textPrimary()
        )
    }
}
