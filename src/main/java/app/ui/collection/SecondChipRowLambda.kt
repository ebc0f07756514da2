/*
 * Renders one list item: a title skeleton above a sideways-scrolling strip of four series-card
 * skeletons, the strip keeping its own remembered scroll state.
 */
package app.ui.collection

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Skeleton section: a title placeholder above a horizontally scrolling row of series cards.
val SecondChipRowLambda: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The title placeholder is 40.dp by 20.dp, inset 16.dp in total by this padding plus the
        // column's.
        SkeletonComponents.skeletonText(
            40.dp,
            20.dp,
            Modifier.padding(horizontal = 8.dp),
        )
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Spacer(Modifier.width(8.dp))
            repeat(4) {
                SkeletonComponents.skeletonSeriesCard()
            }
            // With the spacedBy gap before it, this spacer leaves 16.dp after the last card,
            // mirroring the 16.dp before the first.
            Spacer(Modifier.width(8.dp))
        }
    }
}
