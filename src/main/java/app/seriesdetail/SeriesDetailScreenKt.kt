/*
 * Builds a series detail screen in Jetpack Compose. The screen is a scrolling list with a header,
 * filter chips, a three-column card grid, paging and related series, under a navigation bar that
 * fades in as the list scrolls. SeriesDetailScreen creates DiscussionThreadViewModel for the
 * series id, collects its uiState and hands that State to seriesDetailItems, which chooses the
 * list rows from the loading, error and card fields. The first visible item's scroll offset drives
 * the header's fade and parallax, and after scaling it also drives the bar's opacity. Filter taps,
 * retries and page loads are launched in the view model's viewModelScope, and two local flags show
 * the menu and report sheets.
 */
package app.seriesdetail

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.ImageNotSupported
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.common.SeriesMenuSheet
import common.ViewModelResolver
import app.deeplink.DeepLinkViewModel
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.components.FilterChip
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.Series

/**
 * Shown by seriesDetailItems when loading has finished with no cards and a series is known. Its
 * button passes the current context and that series to DeepLinkViewModel.shareSeries.
 */
@Composable
fun EmptyStateView(series: Series, viewModel: DeepLinkViewModel) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 60.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Icon(
            imageVector = Icons.Default.ImageNotSupported,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = AppColors.onSurfaceVariant
        )

        Text(
            text = "哎呀！此系列目前沒有小卡",
            color = AppColors.onSurface,
            style = AppTypography.titleLarge
        )

        Text(
            text = "稍後再來看看或上傳你的小卡吧！",
            color = AppColors.onSurfaceVariant,
            style = AppTypography.bodyLarge
        )

        Button(
            onClick = { viewModel.shareSeries(context, series) },
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    Icons.Default.Share,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text("復制系列分享連結")
            }
        }
    }
}

/**
 * Takes the place of the filters and grid when the UI state carries an error message; the caller's
 * onRetry asks for the first page again.
 */
@Composable
fun ErrorView(message: String, onRetry: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 60.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Icon(
            imageVector = Icons.Default.Error,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = AppColors.error
        )

        Text(
            text = "載入失敗",
            color = AppColors.onBackground,
            style = AppTypography.titleLarge
        )

        Text(
            text = message,
            color = AppColors.onSurface,
            style = AppTypography.bodyLarge,
            textAlign = TextAlign.Center
        )

        Button(
            onClick = onRetry,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
        ) {
            Text("重試")
        }
    }
}

/**
 * Each chip's selection comes from whether its key is in selected, and a tap hands that key, not
 * the display text, to onSelect. The label column is a fixed 40dp so that stacked rows line up,
 * and the chips scroll sideways when they are wider than the space left.
 */
@Composable
fun FilterRow(
    label: String,
    list: ArrayList<Pair<String, String>>,
    selected: Set<String>,
    onSelect: (String) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = label,
            modifier = Modifier.width(40.dp),
            color = AppColors.onSurface,
            style = AppTypography.bodySmall
        )

        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Each entry pairs the filter key with its display label
            for ((key, text) in list) {
                FilterChip(
                    text = text,
                    selected = selected.contains(key),
                    onClick = { onSelect(key) },
                    modifier = Modifier.heightIn(min = 32.dp)
                )
            }
        }
    }
}

/**
 * Items carry no keys, so the LazyRow tracks them by position; the index from itemsIndexed is
 * ignored.
 */
@Composable
fun RecommendationsSection(
    list: List<Series>,
    onItemClick: (Series) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "其他系列",
            color = AppColors.onBackground,
            style = AppTypography.titleLarge
        )

        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            itemsIndexed(list) { _, series ->
                SeriesRecommendationCard(series) { onItemClick(series) }
            }
        }
    }
}

/**
 * seriesId may be null; the factory turns it into an empty string before giving it to the view
 * model.
 */
@Composable
fun SeriesDetailScreen(
    seriesId: String?,
    onBack: () -> Unit,
    onNavigateToCard: (String) -> Unit,
    onSeriesClick: (String) -> Unit = {}
) {
    // The initializer runs only when the owner has no instance of this type yet. Later
    // recompositions get the same instance back, whatever seriesId is then.
    val viewModel: DiscussionThreadViewModel = viewModel(
        factory = viewModelFactory {
            initializer {
                DiscussionThreadViewModel(seriesId.orEmpty())
            }
        }
    )

    val state = viewModel.uiState.collectAsState()

    // remember keeps one DeepLinkViewModel for as long as this composition stays. The bar's share
    // button and the empty-state view share it.
    val deepLinkViewModel = remember { DeepLinkViewModel() }

    val listState = rememberLazyListState()

    val density = LocalDensity.current

    // The two flags are separate: the menu's report action sets showReport, and the lambda that
    // clears showMenu leaves showReport as it is.
    var showMenu by remember { mutableStateOf(false) }
    var showReport by remember { mutableStateOf(false) }

    // Pixels scrolled inside whichever item is first visible. It starts over when another item
    // becomes first, which is why the progress below also checks the index.
    val scrollOffset = listState.firstVisibleItemScrollOffset.toFloat()

    // Header height minus navigation bar height, in pixels
    val offsetDp = with(density) { (280 - 100).dp.toPx() }

    // Scroll progress from 0 to 1 over the 180dp between header and bar height. At density 2.0
    // that span is 360px, so a 180px offset gives 0.5. The offset is measured inside the first
    // visible item, so once the header leaves the first slot the progress is held at 1.
    val navBarThreshold = if (listState.firstVisibleItemIndex > 0) 1f else (scrollOffset / offsetDp).coerceIn(0f, 1f)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // The bar is placed after the list inside the Box, so it draws over the header and rows.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            // The raw pixel offset, not the 0-to-1 progress, is passed on; SeriesHeader scales it
            // itself.
            seriesDetailItems(scrollOffset, state, viewModel, deepLinkViewModel, onNavigateToCard, onSeriesClick)
        }

        StickyNavigationBar(
            series = state.value.series,
            scrollProgress = navBarThreshold,
            deepLinkViewModel = deepLinkViewModel,
            onBackClick = onBack,
            onMenuClick = { showMenu = true },
            modifier = Modifier.align(Alignment.TopCenter)
        )

        // The sheet gets the series read at this recomposition, which may still be null while
        // loading.
        if (showMenu) {
            val currentSeries = state.value.series
            SeriesMenuSheet(
                null,
                { showReport = true },
                currentSeries,
                { showMenu = false },
                null
            )
        }
        // Composed after the menu in the same Box, so it draws above it; its close lambda clears
        // showReport.
        if (showReport) ViewModelResolver.CollectionReportContent(null, null, state.value.series, { showReport = false }, viewModel())
    }
}

/**
 * scrollProgress receives the first item's scroll offset in pixels from seriesDetailItems, not a
 * 0-to-1 value.
 */
@Composable
fun SeriesHeader(
    series: Series?,
    scrollProgress: Float
) {
    // Shifts the header down by 30% of the scrolled pixels so it trails the scroll: at 150px it
    // moves 45px.
    val parallaxOffset = 0.3f * scrollProgress
    // Fades the image, name and date over the first 300px. At 150px the alpha is 0.5, and from
    // 300px on it is 0.
    val alpha = 1f - (scrollProgress / 300f).coerceIn(0f, 1f)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = 280.dp)
            .padding(vertical = 20.dp)
            .graphicsLayer { translationY = parallaxOffset },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // With no avatar URL, a grey box with a collection icon takes the same 140dp by about
        // 187dp (3:4) frame, so the layout does not shift.
        series?.avatarUrl?.let { avatarUrl ->
            AsyncImage(
                model = avatarUrl,
                contentDescription = series?.name,
                modifier = Modifier
                    .width(140.dp)
                    .height(140.dp * 1.3333334f)
                    .clip(RoundedCornerShape(12.dp))
                    .alpha(alpha),
                contentScale = ContentScale.Crop
            )
        } ?: run {
            Box(
                modifier = Modifier
                    .width(140.dp)
                    .height(140.dp * 1.3333334f)
                    .clip(RoundedCornerShape(12.dp))
                    .alpha(alpha)
                    .background(AppColors.surfaceVariant),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    imageVector = Icons.Default.Collections,
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    tint = AppColors.onSurfaceVariant
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = series?.name.orEmpty(),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .alpha(alpha),
            color = AppColors.onBackground,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 36.sp
        )

        // The release date line and its spacer are added only when the series has a date.
        series?.releaseDate?.let { release ->
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "發行於 $release",
                modifier = Modifier.alpha(alpha),
                color = AppColors.onSurfaceVariant,
                style = AppTypography.bodySmall
            )
        }
    }
}

@Composable
fun SeriesRecommendationCard(
    series: Series,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .width(100.dp)
            .clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A missing avatar becomes an empty model string. The surfaceVariant background then shows
        // in the 100dp by about 133dp frame when no image loads.
        val resolvedAvatarUrl = series.avatarUrl ?: ""

        AsyncImage(
            model = resolvedAvatarUrl,
            contentDescription = series.name,
            modifier = Modifier
                .width(100.dp)
                .height(100.dp * 1.3333334f)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.surfaceVariant),
            contentScale = ContentScale.Crop
        )

        Text(
            text = series.name,
            color = AppColors.onBackground,
            style = AppTypography.bodySmall,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
fun StickyNavigationBar(
    series: Series?,
    scrollProgress: Float,
    deepLinkViewModel: DeepLinkViewModel,
    onBackClick: () -> Unit,
    onMenuClick: () -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    var showToast by remember { mutableStateOf(false) }

    // Stays clear up to 20% progress, then rises 2.5 times as fast, so the bar is opaque at 60%;
    // at 0.4 the target is 0.5. Changes animate over 300ms instead of following each scroll frame.
    val navBarAlpha by animateFloatAsState(
        targetValue = if (scrollProgress > 0.2f) ((scrollProgress - 0.2f) * 2.5f).coerceIn(
            0f,
            1f
        ) else 0f,
        animationSpec = tween(300)
    )

    // Rises 3 times as fast past 20%, so the title is fully shown at about 53% progress, ahead of
    // the background; at 0.4 it targets 0.6.
    val titleAlpha by animateFloatAsState(
        targetValue = if (scrollProgress > 0.2f) ((scrollProgress - 0.2f) * 3f).coerceIn(
            0f,
            1f
        ) else 0f,
        animationSpec = tween(200)
    )

    // The shadow appears once the background alpha passes 0.1, which is from about 24% progress.
    Surface(
        modifier = modifier,
        color = AppColors.background.copy(alpha = navBarAlpha),
        shadowElevation = if (navBarAlpha > 0.1f) 2.dp else 0.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackClick) {
                Icon(
                    Icons.Default.ArrowBack,
                    contentDescription = null,
                    tint = AppColors.onBackground
                )
            }

            // Weight 1 lets the title fill the space between the back button and the two action
            // buttons. A long name is cut to one line with an ellipsis.
            Text(
                text = series?.name.orEmpty(),
                modifier = Modifier
                    .weight(1f)
                    .alpha(titleAlpha),
                color = AppColors.onBackground,
                style = AppTypography.titleLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            // The share button does nothing while the series is still null.
            IconButton(onClick = {
                if (series != null) {
                    deepLinkViewModel.shareSeries(context, series)
                    showToast = true
                }
            }) {
                Icon(
                    Icons.Default.Share,
                    contentDescription = null,
                    tint = AppColors.onBackground
                )
            }

            IconButton(onClick = onMenuClick) {
                Icon(
                    Icons.Default.MoreVert,
                    contentDescription = "更多選項",
                    tint = AppColors.onBackground
                )
            }
        }
    }
}

/** The screen's list: the header, the artist and type filters, the cards (12 a page), then the related series. */
fun LazyListScope.seriesDetailItems(
    scrollOffset: Float,
    state: State<SeriesDetailUiState>,
    viewModel: DiscussionThreadViewModel,
    deepLinkViewModel: DeepLinkViewModel,
    onNavigateToCard: (String) -> Unit,
    onSeriesClick: (String) -> Unit
) {
    // The state is read once here, and every item below is built from this snapshot. The list
    // content is rebuilt when the value changes.
    val ui = state.value
    // The header is always item 0, which navBarThreshold in SeriesDetailScreen relies on when it
    // treats a first visible index above 0 as full progress.
    item { SeriesHeader(ui.series, scrollOffset) }
    when {
        // Branch order matters. The full spinner shows only while loading with no cards, so a load
        // that already has cards falls through to the grid. The error view shows only outside that
        // first case.
        ui.isLoading && ui.cards.isEmpty() -> item {
            Box(Modifier.fillMaxWidth().height(300.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = AppColors.primary) }
        }
        // The retry asks for the first page again with reset = true, launched in the view model's
        // own scope.
        ui.errorMessage != null -> item { ErrorView(ui.errorMessage) { viewModel.viewModelScope.launch { viewModel.loadCards(reset = true) } } }
        else -> {
            item {
                Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The artist row is left out when there are no artists, while the type row is
                    // always shown.
                    if (ui.uniqueArtists.isNotEmpty()) {
                        // Each artist becomes an (id, name) pair, so selection is tracked by id
                        // while the name is displayed; a tap passes the id to SendMessageAction.
                        FilterRow("成員", ArrayList(ui.uniqueArtists.map { it.id to it.name }), ui.selectedArtistIds) {
                            viewModel.viewModelScope.launch { viewModel.SendMessageAction(it) }
                        }
                    }
                    // Card types use the same string as both key and label, and a tap passes that
                    // string to EditMessageAction.
                    FilterRow("類型", ArrayList(SeriesDetailUiState.cardTypeOptions.map { it to it }), ui.selectedCardTypes) {
                        viewModel.viewModelScope.launch { viewModel.EditMessageAction(it) }
                    }
                }
            }
            // With no known series there is no empty-state view, because its share button needs a
            // series.
            if (ui.cards.isEmpty() && ui.series != null) item { EmptyStateView(ui.series, deepLinkViewModel) }
            // Splits the cards into rows of three: 7 cards give rows of 3, 3 and 1.
            ui.cards.chunked(3).forEach { row ->
                item {
                    Row(Modifier.padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        row.forEach { card ->
                            Column(Modifier.weight(1f).clickable { onNavigateToCard(card.id) }) {
                                // The 280/430 ratio is width over height, so a 100dp-wide cell is
                                // about 154dp tall.
                                AsyncImage(
                                    model = card.imageUrl,
                                    contentDescription = card.name,
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier.fillMaxWidth().aspectRatio(280f / 430f).clip(RoundedCornerShape(8.dp))
                                )
                                Text(card.name, style = AppTypography.bodySmall, color = AppColors.onBackground, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            }
                        }
                        // Pads a short last row with weighted spacers so its cards keep one third
                        // of the width; a row of 1 card gets 2 spacers.
                        repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                    }
                }
            }
            // Needs at least one card, so this row never stands in for the first page. The effect
            // inside is keyed on the card count: when a page arrives, say 12 to 24 cards, it
            // restarts and asks for the next page if this row is still composed. It reads
            // state.value when it runs, not ui, so it sees the current isLoadingMoreCards.
            if (ui.hasMoreCards && ui.cards.isNotEmpty()) item {
                // Composed only when the list's end is shown, so the next page loads as it scrolls into view.
                LaunchedEffect(ui.cards.size) { if (!state.value.isLoadingMoreCards) viewModel.loadCards(reset = false) }
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = AppColors.primary) }
            }
            // Related series come last, and a tap passes only the series id to onSeriesClick.
            if (ui.recommendedSeries.isNotEmpty()) item {
                Box(Modifier.padding(16.dp)) { RecommendationsSection(ui.recommendedSeries) { onSeriesClick(it.id) } }
            }
        }
    }
    // A 40dp spacer ends the list in every state.
    item { Spacer(Modifier.height(40.dp)) }
}
