/*
 * Lazy list item that adds only a fixed 60 dp of vertical empty space and has no content of its
 * own.
 */
package app.seriesdetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val SpacerLambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(60.dp))
}
