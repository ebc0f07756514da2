/*
 * Builds the lambda that lays out a card's detail rows inside a caller's Column scope, in this
 * order: type, group, artists, series, price and statistics. Each optional row is drawn only when
 * its data is present. Each optional row brings its own inset divider, so dividers appear only
 * between rows that are shown. The type row is always first and has no divider. Taps are passed to
 * the caller's callbacks with the group, the artist or the series id, and nothing is kept here.
 */
package app.carddetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ShowChart
import androidx.compose.material.icons.automirrored.filled.TrendingUp
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.CardArtist
import com.zalrivel.zalrivel.ui.card.detail.CardStatistics
import com.zalrivel.zalrivel.ui.card.detail.PriceInfo

/**
 * Returns a composable lambda instead of drawing directly, so the caller decides which ColumnScope
 * runs it. The lambda reads the argument values captured when this function was called.
 */
fun CardInfoContent(
    card: Card,
    group: GroupInfo?,
    onGroupClick: (GroupInfo) -> Unit,
    onArtistClick: (CardArtist) -> Unit,
    series: SeriesInfo?,
    onSeriesClick: (String) -> Unit,
    priceInfo: PriceInfo?,
    statistics: CardStatistics?
): @Composable ColumnScope.() -> Unit = {
    Column {
        // Always shown; a null card.type falls back to a fixed default label.
        DetailRow(
            icon = Icons.Default.Photo,
            label = "類型",
            value = card.type ?: "標準卡"
        )
        if (group != null) {
            HorizontalDivider(modifier = Modifier.padding(start = 60.dp))
            DetailRow(
                icon = Icons.Default.Group,
                label = "團體",
                value = group.name,
                avatarUrl = group.avatarUrl,
                onClick = { onGroupClick(group) }
            )
        }
        val artists = card.artists
        if (artists != null && !artists.isEmpty()) {
            HorizontalDivider(modifier = Modifier.padding(start = 60.dp))
            // One artist gets an avatar and a tap target. With several, for example A and B, the
            // single row reads "A, B" and has no click, because no single artist could be chosen.
            if (artists.size == 1) {
                val artist = artists.first()
                DetailRow(
                    icon = Icons.Default.Person,
                    label = "成員",
                    value = artist.name,
                    avatarUrl = artist.avatarUrl,
                    onClick = { onArtistClick(artist) }
                )
            } else {
                DetailRow(
                    icon = Icons.Default.Person,
                    label = "成員",
                    value = artists.joinToString(separator = ", ") { artist -> artist.name }
                )
            }
        }
        val seriesToDisplay = series
        if (seriesToDisplay != null) {
            HorizontalDivider(modifier = Modifier.padding(start = 60.dp))
            DetailRow(
                icon = Icons.Default.Collections,
                label = "系列",
                value = seriesToDisplay.name,
                avatarUrl = seriesToDisplay.avatarUrl,
                onClick = { onSeriesClick(seriesToDisplay.id) }
            )
        } else if (card.seriesId != null) {
            // Only the card's own series reference is known here, without a label
            HorizontalDivider(modifier = Modifier.padding(start = 60.dp))
            // Here the series name is the label, or "Unknown" when it is null, and there is no
            // value or avatar. The onClick checks seriesId again with let, so a null id calls
            // nothing.
            ClickableDetailRow(
                icon = Icons.Default.Collections,
                label = card.seriesName ?: "Unknown",
                onClick = { card.seriesId?.let(onSeriesClick) }
            )
        }
        val priceInfoData = priceInfo
        val statsData = statistics
        if (priceInfoData != null) {
            // Prices appear only when there is at least one sample and at least one collector. A
            // null statistics object counts as zero collectors, so missing statistics hides both
            // price rows even when samples exist.
            if (priceInfoData.sampleCount > 0 && (statsData?.collectionCount ?: 0) > 0) {
                HorizontalDivider(modifier = Modifier.padding(start = 60.dp))
                DetailRow(
                    icon = Icons.Default.AttachMoney,
                    label = "參考價格",
                    value = "\$${priceInfoData.referencePrice?.toInt() ?: 0} TWD"
                )
                HorizontalDivider(modifier = Modifier.padding(start = 60.dp))
                // Each missing bound shows as 0. For example, min 100 with max null reads "$100-0
                // TWD".
                DetailRow(
                    icon = Icons.AutoMirrored.Filled.ShowChart,
                    label = "歷史價格",
                    value = "\$${priceInfoData.minPrice?.toInt() ?: 0}-${priceInfoData.maxPrice?.toInt() ?: 0} TWD"
                )
            }
        }
        // Shown whenever statistics exist, whether or not the price rows were shown. It lists the
        // wishlist count first and the collection count second.
        if (statsData != null) {
            HorizontalDivider(modifier = Modifier.padding(start = 60.dp))
            DetailRow(
                icon = Icons.AutoMirrored.Filled.TrendingUp,
                label = "統計",
                value = "${statsData.wishlistCount} \u4eba\u60f3\u8981 \u00b7 ${statsData.collectionCount} \u4eba\u5df2\u64c1\u6709"
            )
        }
    }
}
