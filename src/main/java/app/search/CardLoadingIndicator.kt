/*
 * Supplies a column-scoped content lambda that fills all the space it is given and centres a small
 * circular progress spinner in it.
 */
package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

private val CardLoadingIndicator: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The spinner is fixed at 24dp with a 2dp stroke, so it stays small however large the
        // filling box becomes.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            strokeWidth = 2.dp,
            color = AppColors.surface
        )
    }
}
