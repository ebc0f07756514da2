/*
 * Builds the search result grid as a function applied to a LazyGridScope, emitting sections in a
 * fixed order: groups row, series row, card label, cards, loading placeholders, end message. Every
 * input is captured at construction, so a new instance is needed whenever results or paging flags
 * change.
 */
package app.search

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.lambdas.LambdaDispatcher
import app.seriesdetail.GridItemContent
import ui.collection.album.ListIndexAccessor

internal class CardSearchGridContent(private val groups: List<ui.cardgroup.CardGroup>, private val series: List<ui.series.Series>, private val cards: List<ui.normalcard.NormalCard>, private val isLoadingMore: Boolean, private val hasMoreResults: Boolean, private val groupContent: (ui.cardgroup.CardGroup) -> Unit, private val seriesContent: (ui.series.Series) -> Unit, private val cardContent: (ui.normalcard.NormalCard) -> Unit) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        if (groups.isNotEmpty()) {
            // Each section is emitted only for a non-empty list, so a query matching only cards
            // shows no group or series row.
            scope.item(span = LambdaDispatcher(3), content = SearchGroupsRowContent(groupContent, groups))
        }
        if (series.isNotEmpty()) {
            scope.item(span = LambdaDispatcher(4), content = SearchSeriesRowContent(seriesContent, series))
        }
        if (cards.isNotEmpty()) {
            scope.item(span = LambdaDispatcher(1), content = SearchScreenLambdas.composeLambdaTen)
        }
        // With key null, items are identified by position; an empty card list adds nothing here.
        scope.items(count = cards.size, key = null, contentType = ListIndexAccessor(cards, 7), itemContent = GridItemContent(17, cardContent, cards))
        // Placeholder cards while the next page loads
        if (isLoadingMore) {
            // These four placeholders follow the real cards, so they sit where the next page will
            // appear.
            scope.items(count = 4, itemContent = SearchScreenLambdas.composeLambdaTwelve)
        }
        // Requiring at least one card means an empty result never shows the end message.
        if (!hasMoreResults && cards.isNotEmpty()) {
            scope.item(span = LambdaDispatcher(2), content = SearchScreenLambdas.composeLambdaThirteen)
        }
    }


}
