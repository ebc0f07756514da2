/*
 * Draws a small centered spinner as a full-width row inside a lazy list.
 */
package ui.chat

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
 * It is private and an extension on LazyItemScope, so it can only be called from an item block of
 * a lazy list in this file.
 */
@Composable
private fun LazyItemScope.LoadingIndicatorItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The fixed 20dp size keeps the spinner compact inside the 16dp padded row, and it is
        // tinted with the theme's surface color.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = AppColors.surface
        )
    }
}
