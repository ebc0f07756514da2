/*
 * Supplies a lazy-grid item that draws one card shell with 12dp rounded corners and a light
 * background, filled with the shared composeLambdaEleven content.
 */
package app.search

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/**
 * The index argument is ignored, so every item looks the same; aspectRatio sets height to width
 * divided by 0.64705884, e.g. 110dp wide gives 170dp tall.
 */
private val SearchScreenLambdas.CardGridItem: @Composable LazyGridItemScope.(Int) -> Unit
    get() = { _ ->
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(0.64705884f),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.backgroundLight),
        content = SearchScreenLambdas.composeLambdaEleven
    )
}
