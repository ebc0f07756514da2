package app.ui.collection

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

// Grid cell content: a shimmering placeholder, the index is not used.
val GridItemLambda: @Composable LazyGridItemScope.(Int) -> Unit = {
    SkeletonComponents.shimmer()
}
