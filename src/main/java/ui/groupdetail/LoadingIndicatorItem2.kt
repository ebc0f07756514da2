/*
 * Shows a lazy-list row with a small circular progress spinner centered inside 16 dp of padding on
 * every side, used as a placeholder while content loads.
 */
package ui.groupdetail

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

@Composable
fun LazyItemScope.LoadingIndicatorItem2() {
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The spinner has a fixed 24 dp size, so the row's height stays constant.
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = AppColors.surface)
    }
}
