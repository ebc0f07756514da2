/*
 * Draws a 24dp white photo icon centred in a Box, wrapped in an object with a composable invoke so
 * callers can write PhotoIconLambda() like a function call.
 */
package ui.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

object PhotoIconLambda {
    @Composable
    operator fun invoke() {
        Box(contentAlignment = Alignment.Center) {
            // 相簿 is read by accessibility services; the Box has no size of its own, so it wraps
            // the 24dp icon.
            Icon(
                imageVector = Icons.Default.Photo,
                contentDescription = "相簿",
                modifier = Modifier.size(24.dp),
                tint = AppColors.white,
            )
        }
    }
}
