/*
 * Lazy list item that adds only 100 dp of vertical empty space, a taller gap than SpacerLambda1's
 * 60 dp.
 */
package app.seriesdetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val SpacerLambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(100.dp))
}
