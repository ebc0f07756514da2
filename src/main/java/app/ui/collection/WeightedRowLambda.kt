/*
 * Draws a full-width placeholder row of two equal-width action-button skeletons.
 */
package app.ui.collection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Skeleton row with two equally weighted action buttons.
val WeightedRowLambda: @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        repeat(2) {
            // Equal weights split the width left after the 16.dp side padding and the 8.dp gap,
            // e.g. a 360.dp row gives (360 − 32 − 8) / 2 = 160.dp per button.
            SkeletonComponents.skeletonActionButton(Modifier.weight(1f))
        }
    }
}
