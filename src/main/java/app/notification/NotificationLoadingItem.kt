/*
 * Draws a centered 24dp progress spinner in the theme's primary color inside a full-width,
 * 16dp-padded box, as a loading row within a lazy list.
 */
package app.notification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * Declared as a LazyItemScope extension, so it can only be called from inside a lazy list item
 * block.
 */
@Composable
fun LazyItemScope.NotificationLoadingItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = AppColors.Primary
        )
    }
}
