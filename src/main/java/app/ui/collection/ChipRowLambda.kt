/*
 * Renders one list item: a title skeleton over a horizontally scrolling strip of five group-card
 * skeletons whose scroll offset survives recomposition.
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

// Skeleton section: a title placeholder above a horizontally scrolling row of group cards.
val ChipRowLambda: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // This padding adds to the column's own 8.dp, placing the 40.dp by 20.dp title 16.dp from
        // the item edge.
        SkeletonComponents.skeletonText(
            40.dp,
            20.dp,
            Modifier.padding(horizontal = 8.dp),
        )
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The spacers are children, so spacedBy adds another 8.dp after this one and the first
            // card starts 16.dp into the scrolling content, an inset that scrolls away with the
            // cards.
            Spacer(Modifier.width(8.dp))
            repeat(5) {
                SkeletonComponents.skeletonGroupCard()
            }
            Spacer(Modifier.width(8.dp))
        }
    }
}
