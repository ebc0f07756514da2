/*
 * Shows a centred circular spinner as a single lazy-list item, so a loading state can sit in the
 * same list as the card content.
 */
package app.carddetail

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

/**
 * 載入指示器項目
 */
object LoadingIndicatorItem : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The 100 dp padding on every side makes the item at least 200 dp tall plus the spinner's
        // own height, keeping it well apart from neighbouring items.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(100.dp),
            contentAlignment = Alignment.Center
        ) {
            // The spinner is tinted with the theme's surface colour.
            CircularProgressIndicator(color = AppColors.surface)
        }
    }
}
