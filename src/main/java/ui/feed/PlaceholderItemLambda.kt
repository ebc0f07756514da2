/*
 * Each lazy grid cell gets the same journal card skeleton, built by passing 120.dp and 180.dp, as
 * a loading placeholder.
 */
package ui.feed

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
     * 骨架屏項目
     */
    object PlaceholderItemLambda : @Composable (LazyGridItemScope, Int) -> Unit {
        @Composable
        override fun invoke(scope: LazyGridItemScope, index: Int) {
            journalCardSkeleton(120.dp, 180.dp)
        }
    }
