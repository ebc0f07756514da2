/*
 * Composable lazy-list item that shows a centred progress spinner while more content loads.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

object LoadingItemLambda {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // fillMaxWidth with 100.dp padding on every side gives the spinner a tall block to sit
        // centred in, using the theme's surface colour.
        Box(
            modifier = Modifier.fillMaxWidth().padding(100.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                color = AppColors.surface
            )
        }
    }
}
