/*
 * Shows one group's detail screen: a LazyColumn of members, filter chips, series, an empty state
 * and a paged three-column card grid, with the group's photo and name drawn over the top of the
 * list and a sticky bar above both. The list's first visible index and offset become one pixel
 * value, scrollOffset, which fades the header and shifts it upward and, through titleProgress,
 * fades in the bar's background and title. GroupDetailViewModel supplies uiState and receives
 * filter toggles and load-more requests. The other composables only render what they are given and
 * report taps through callbacks.
 */
package ui.groupdetail

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.zalrivel.zalrivel.domain.model.Artist
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.Series
import common.ViewModelResolver
import app.seriesdetail.SeriesDetailUiState
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import app.deeplink.DeepLinkViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * 組合詳細頁面
 *
 * - 初始：組合名稱、照片置中
 * - 滑動：頭部內容淡出，頂部導航欄逐漸顯示
 *
 * @param groupId 組合 ID
 * @param onBack 返回回呼
 * @param onArtistClick 成員點擊
 * @param onSeriesClick 系列點擊
 */
@Composable
fun GroupDetailScreen(
    groupId: String,
    onBack: () -> Unit,
    onArtistClick: (Artist) -> Unit,
    onSeriesClick: (Series) -> Unit,
    onFilterChange: (String) -> Unit = {},
    onCardClick: (String) -> Unit = {},
    onUploadClick: (String) -> Unit = {}
) {
    // 組合詳細 ViewModel：使用 viewModelFactory DSL 建立
    val viewModel: GroupDetailViewModel = viewModel(
        viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        factory = viewModelFactory {
            // viewModel() is called without a key, so this initializer runs only when the store
            // owner holds no GroupDetailViewModel yet. A later groupId under the same owner gets
            // the existing instance back.
            initializer { GroupDetailViewModel(groupId) }
        }
    )
    // Each new uiState emission recomposes the screen, and with it every list item below.
    val uiState by viewModel.uiStateFlow.collectAsState()

    // 只建立一次的 ViewModel
    val deepLinkViewModel = remember { DeepLinkViewModel() }

    // 精確的滑動狀態控制
    val listState = rememberLazyListState()
    // Measured in pixels and written only by the collector below. It feeds titleProgress, the
    // header's translation and alpha, and the animated alphas.
    var scrollOffset by remember { mutableFloatStateOf(0f) }

    // 固定的導航欄高度
    val navigationBarHeight = 100.dp
    val maxHeaderHeight = 250.dp
    val density = LocalDensity.current
    // The distance over which the bar's title and background fade in. At density 2.0 it is (250 −
    // 100) × 2 = 300 px.
    val collapseRange = with(density) { maxHeaderHeight.toPx() - navigationBarHeight.toPx() }

    // 監聽滑動狀態
    LaunchedEffect(listState) {
        // Reading both list-state fields inside snapshotFlow makes the flow emit whenever either
        // changes. distinctUntilChanged then drops repeated pairs.
        snapshotFlow {
            listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
        }
            .distinctUntilChanged()
            .collect { (index, offset) ->
                scrollOffset = when (index) {
                    // While the header spacer is the first visible item, its own scroll offset is
                    // used directly. It can pass collapseRange because the spacer is 250dp tall,
                    // and titleProgress clamps the result.
                    0 -> offset.toFloat()
                    // Once the members item is first, its offset is added on top of collapseRange.
                    // At density 2.0 with offset 40, this gives 300 + 40 = 340 px. Deeper items
                    // clamp to collapseRange.
                    1 -> (collapseRange + offset).toFloat()
                    else -> collapseRange
                }
            }
    }

    // 計算主要狀態
    val titleProgress = (scrollOffset / collapseRange).coerceIn(0f, 1f)
    // Opened by the bar's more button and closed only through the menu's onDismiss.
    var showMenu by remember { mutableStateOf(false) }
    // Set from the menu's second callback. It is independent of showMenu, so both can be true at
    // once.
    var showReport by remember { mutableStateOf(false) }

    // 導航欄背景透明度
    val navBackgroundAlpha by animateFloatAsState(
        targetValue = if (titleProgress > 0.2f) ((titleProgress - 0.2f) * 2.5f).coerceIn(0f, 1f) else 0f,
        animationSpec = tween(300),
        label = "header_background"
    )

    // 折疊標題透明度
    val collapsedTitleAlpha by animateFloatAsState(
        targetValue = if (titleProgress > 0.2f) ((titleProgress - 0.2f) * 3.0f).coerceIn(0f, 1f) else 0f,
        animationSpec = tween(200),
        label = "collapsed_title"
    )

    // 頭部內容透明度
    val headerContentAlpha by animateFloatAsState(
        targetValue = 1f - (scrollOffset / 300f).coerceIn(0f, 1f),
        animationSpec = tween(200),
        label = "header_content"
    )

    // Children are stacked in declaration order: the scrolling list at the bottom, the fading
    // header above it, and the navigation bar on top, which zIndex(10f) also pins above the
    // others.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.surface())
    ) {
        // 主要內容 - LazyColumn 可以滑動
        LazyColumn(
            state = listState,
            modifier = Modifier.fillMaxSize()
        ) {
            // 頭部占位：頭部內容繪製於列表之上
            item("large_header") {
                // Reserves the header's full height so list content starts below the photo and
                // name drawn over it. The scroll offset of this spacer is what index 0 reports to
                // the collector.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(maxHeaderHeight)
                )
            }

            // 成員列表
            if (uiState.group != null) {
                // Added only after the group has loaded. An empty artists list still shows the
                // section title with an empty row.
                item("members") {
                    ArtistsSection(
                        artists = uiState.artists,
                        onArtistClick = onArtistClick,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }

            // 篩選
            if (uiState.series.isNotEmpty() && uiState.artists.isNotEmpty()) {
                item("filter") {
                    // Selection is derived by mapping selected artist ids back to names. A tap
                    // maps the name back to the first artist with that name, so with duplicate
                    // names only the first artist's id is toggled. onFilterChange receives the
                    // name after the view model has been told.
                    FilterSection(
                        memberOptions = uiState.artists.map { it.name },
                        typeOptions = SeriesDetailUiState.cardTypeOptions,
                        selectedMembers = uiState.artists.filter { it.id in uiState.selectedArtistIds }.map { it.name }.toSet(),
                        selectedTypes = uiState.selectedCardTypes,
                        onMemberToggle = { name ->
                            uiState.artists.firstOrNull { it.name == name }?.let { viewModel.toggleArtistFilter(it.id) }
                            onFilterChange(name)
                        },
                        onTypeToggle = { name ->
                            viewModel.toggleTypeFilter(name)
                            onFilterChange(name)
                        },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                    )
                }
            }

            // 系列區段 — 始終顯示（即使沒有系列也顯示標題）
            item("series") {
                // Always present, even with no series. In that case only its title appears,
                // followed by the empty state when that state's conditions hold.
                SeriesSection(
                    series = uiState.series,
                    onSeriesClick = onSeriesClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // 空狀態
            if (uiState.series.isEmpty() && uiState.group != null && !uiState.isLoading && uiState.error == null) {
                // Shown only when loading has finished without error, the group exists and it has
                // no series.
                item("empty") {
                    EmptyStateSection(
                        group = uiState.group!!,
                        viewModel = deepLinkViewModel,
                        modifier = Modifier.fillMaxWidth(),
                        onUploadClick = onUploadClick
                    )
                }
            }

            // 小卡：每頁 12 張，捲到底載入下一頁
            uiState.cards.chunked(3).forEachIndexed { index, row ->
                item("cards_$index") {
                    // Each item holds one chunk of three cards, keyed by chunk index. Seven cards
                    // give rows cards_0 to cards_2 with sizes 3, 3 and 1. Appended pages add new
                    // keys after the existing ones.
                    Row(Modifier.padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Every card takes weight 1f, so each occupies one third of the row's
                        // width minus the 8dp gaps.
                        row.forEach { card ->
                            Column(Modifier.weight(1f).clickable { onCardClick(card.id) }) {
                                // Images are cropped to a 280:430 portrait frame with rounded
                                // corners, so every cell in a row has the same height.
                                AsyncImage(model = card.imageUrl, contentDescription = card.name, contentScale = ContentScale.Crop,
                                    modifier = Modifier.fillMaxWidth().aspectRatio(280f / 430f).clip(RoundedCornerShape(8.dp)))
                                // Names are kept to one line so that row heights depend only on
                                // image width.
                                Text(card.name, style = AppTypography.bodySmall, color = AppColors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            }
                        }
                        // Pads a short last row with empty weighted spacers so its cards keep
                        // one-third width. A one-card row gets 3 − 1 = 2 spacers.
                        repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                    }
                }
            }
            // Requires at least one card, so an empty first page never shows the spinner or
            // triggers loading.
            if (uiState.hasMoreCards && uiState.cards.isNotEmpty()) {
                item("more") {
                    // The effect starts when this item is composed, which happens when it scrolls
                    // into view, and restarts whenever cards.size changes while it stays visible.
                    // This keeps loading pages until the list reaches past the screen or
                    // hasMoreCards turns false. A request is skipped while isLoadingMoreCards is
                    // set.
                    LaunchedEffect(uiState.cards.size) { if (!uiState.isLoadingMoreCards) viewModel.loadMoreCards() }
                    // The indicator shows for as long as this item exists, which is whenever
                    // hasMoreCards is true.
                    Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = AppColors.primary) }
                }
            }

            // 底部間距
            item("bottom") {
                // Extra space after the last item so the final row can scroll clear of the bottom
                // edge.
                Spacer(modifier = Modifier.height(80.dp))
            }
        }

        // 頭部內容 - 隨滑動淡出
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(maxHeaderHeight)
                .padding(top = 60.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .graphicsLayer {
                    // The header fades linearly over the first 300 raw pixels of scrollOffset, not
                    // dp. At 150 px the alpha target is 0.5, and from 300 px on it is 0.
                    alpha = headerContentAlpha
                    // Moves the header up by exactly the scrolled pixels so it appears to scroll
                    // with the list. For example, 120 px of scroll lifts it 120 px. Both values
                    // are read inside the layer block, so their changes reach this layer without
                    // recomposing its content.
                    translationY = -scrollOffset
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Receives a possibly null group and shows a "?" placeholder and an empty name until
            // the group loads.
            GroupHeaderContent(
                group = uiState.group,
                modifier = Modifier.fillMaxSize()
            )
        }

        // 黏性頭部導航欄 - 區分折疊前後的行為
        StickyNavigationBar(
            group = uiState.group,
            titleProgress = titleProgress,
            navBackgroundAlpha = navBackgroundAlpha,
            collapsedTitleAlpha = collapsedTitleAlpha,
            viewModel = deepLinkViewModel,
            onBack = onBack,
            onMenuClick = { showMenu = true },
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(10f)
        )

        // 底部操作單
        if (showMenu) {
            // The arguments are positional. The first lambda starts an upload for the loaded
            // group's id and does nothing while the group is null. The second opens the report,
            // and onDismiss alone clears showMenu.
            ViewModelResolver.GroupMenu(
                group = uiState.group,
                { uiState.group?.let { onUploadClick(it.id) } },
                { showReport = true },
                onDismiss = { showMenu = false },
                null
            )
        }
        // The last argument is obtained through viewModel() from the current store owner, with its
        // type taken from the parameter it fills. The close lambda clears showReport.
        if (showReport) ViewModelResolver.CollectionReportContent(uiState.group, null, null, { showReport = false }, viewModel())
    }
}

/**
 * 黏性頭部導航欄 - 固定在頂部
 */
@Composable
fun StickyNavigationBar(
    group: Group?,
    titleProgress: Float,
    navBackgroundAlpha: Float,
    collapsedTitleAlpha: Float,
    viewModel: DeepLinkViewModel,
    onBack: () -> Unit,
    onMenuClick: () -> Unit,
    modifier: Modifier
) {
    // Needed by copyGroupLink when the share button is tapped.
    val context = LocalContext.current
    var showMenu by remember { mutableStateOf(false) }

    // The background alpha stays at 0 until titleProgress passes 0.2 and reaches full at 0.6. For
    // example, 0.4 gives (0.4 − 0.2) × 2.5 = 0.5. The shadow appears only once this alpha exceeds
    // 0.1.
    Surface(
        modifier = modifier,
        color = AppColors.surface().copy(alpha = navBackgroundAlpha),
        shadowElevation = if (navBackgroundAlpha > 0.1f) 2.dp else 0.dp
    ) {
        // The status-bar inset is padded first and then 60dp is added, so the bar spans the status
        // bar plus 60dp. The header's top padding uses the same sum, so the header starts just
        // below the bar.
        Row(Modifier.fillMaxWidth().windowInsetsPadding(WindowInsets.statusBars).height(60.dp).padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = AppColors.onSurface) }
            // The collapsed title fades in faster than the background, reaching full at
            // titleProgress ≈ 0.53. For example, 0.4 gives (0.4 − 0.2) × 3 = 0.6. It shows an
            // empty string until the group loads.
            Text(group?.name ?: "", modifier = Modifier.weight(1f).alpha(collapsedTitleAlpha), fontSize = 18.sp, color = AppColors.onSurface, maxLines = 2, overflow = TextOverflow.Ellipsis)
            // Does nothing while the group is null. Otherwise it passes the context and the group
            // to copyGroupLink.
            IconButton(onClick = { group?.let { copyGroupLink(context, it) } }) { Icon(Icons.Default.Share, contentDescription = null, tint = AppColors.onSurface) }
            // Only signals the caller. The caller owns the menu state.
            IconButton(onClick = onMenuClick) { Icon(Icons.Default.MoreVert, contentDescription = "更多選項", tint = AppColors.onSurface) }
        }
    }
}

/**
 * サブメソッド：成員列表
 */
@Composable
private fun ArtistsSection(
    artists: List<Artist>,
    onArtistClick: (Artist) -> Unit,
    modifier: Modifier
) {
    // Stacks a title over a horizontally scrolling row of members.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 成員標題
        Text(
            text = "成員",
            style = AppTypography.titleMedium,
            color = AppColors.textPrimary,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )

        // A nested LazyRow scrolls sideways independently of the parent LazyColumn, which scrolls
        // vertically.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // One card per artist, in list order. Each tap reports the artist object itself, not
            // its id.
            items(artists) { artist ->
                ArtistCard(artist = artist, onClick = { onArtistClick(artist) })
            }
        }
    }
}

/**
 * サブメソッド：成員卡片
 */
@Composable
fun ArtistCard(
    artist: Artist,
    onClick: () -> Unit
) {
    // A transparent card with no elevation, so only the name shows while the card supplies the
    // click handling.
    Card(
        onClick = onClick,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // Shows only the artist's name.
        Text(
            text = artist.name,
            style = AppTypography.labelLarge,
            color = AppColors.textPrimary
        )
    }
}

/**
 * サブメソッド：系列列表
 */
@Composable
private fun SeriesSection(
    series: List<Series>,
    onSeriesClick: (Series) -> Unit,
    modifier: Modifier
) {
    // Same layout as the members section: a title over a horizontally scrolling row.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 標題
        Text(
            text = "系列",
            style = AppTypography.titleMedium,
            color = AppColors.textPrimary,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )

        // With an empty list the row takes no items and only the title remains.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Each tap hands the whole Series to onSeriesClick.
            items(series) { item ->
                SeriesCard(series = item, onClick = { onSeriesClick(item) })
            }
        }
    }
}

/**
 * サブメソッド：系列卡片
 */
@Composable
private fun SeriesCard(
    series: Series,
    onClick: () -> Unit
) {
    // A transparent, unelevated card used purely as a clickable wrapper around the name.
    Card(
        onClick = onClick,
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // Shows only the series name.
        Text(
            text = series.name,
            style = AppTypography.labelLarge,
            color = AppColors.textPrimary
        )
    }
}

/**
 * サブメソッド：篩選列
 *
 * 成員與類型各佔一行，選項可橫向滾動
 */
@Composable
private fun FilterSection(
    memberOptions: List<String>,
    typeOptions: List<String>,
    selectedMembers: Set<String>,
    selectedTypes: Set<String>,
    onMemberToggle: (String) -> Unit,
    onTypeToggle: (String) -> Unit,
    modifier: Modifier
) {
    // Each option row is omitted when its list is empty. With both lists empty, the column has no
    // children.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // 成員篩選行
        if (memberOptions.isNotEmpty()) {
            // A fixed 40dp label keeps both rows' chips starting at the same x position.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 成員標籤
                Text(
                    text = "成員",
                    style = AppTypography.labelLarge,
                    color = AppColors.textSecondary,
                    modifier = Modifier.width(40.dp)
                )

                // 成員選項（可橫向滾動）
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The named arguments select the private LazyListScope.items extension at the
                    // end of this document rather than the library's items overloads.
                    items(memberOptions = memberOptions, selectedMembers = selectedMembers, onToggle = onMemberToggle)
                }
            }
        }

        // 類型篩選行
        if (typeOptions.isNotEmpty()) {
            // The type row has the same layout as the member row.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 類型標籤
                Text(
                    text = "類型",
                    style = AppTypography.labelLarge,
                    color = AppColors.textSecondary,
                    modifier = Modifier.width(40.dp)
                )

                // 類型選項（可橫向滾動）
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Type options reuse the member-named parameters. The extension treats both as
                    // plain strings matched against the selected set.
                    items(
                        memberOptions = typeOptions,
                        selectedMembers = selectedTypes,
                        onToggle = onTypeToggle
                    )
                }
            }
        }
    }
}

/**
 * サブメソッド：空状态
 */
@Composable
private fun EmptyStateSection(
    group: Group,
    viewModel: DeepLinkViewModel,
    modifier: Modifier,
    onUploadClick: (String) -> Unit
) {
    // The vertical padding is added to the caller's modifier, so it applies on top of
    // fillMaxWidth.
    Column(
        modifier = modifier.padding(vertical = 60.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A decorative icon, so contentDescription is null.
        Icon(
            imageVector = Icons.Default.PhotoLibrary,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = AppColors.textMuted
        )
        // The main message.
        Text(
            "哎呀！該團體目前沒有小卡",
            style = AppTypography.titleMedium,
            color = AppColors.textSecondary
        )
        // Centered because it may wrap onto more than one line.
        Text(
            "稍後再來看看或上傳你的小卡吧！",
            style = AppTypography.bodyMedium,
            color = AppColors.textMuted,
            textAlign = TextAlign.Center
        )
        // Uploads are requested with the non-null group's id passed in by the caller.
        Button(
            onClick = { onUploadClick(group.id) },
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.primary
            )
        ) {
            // The button label.
            Text("上傳小卡")
        }
    }
}

/**
 * サブメソッド：組合ヘッダー内容
 */
@Composable
private fun GroupHeaderContent(
    group: Group?,
    modifier: Modifier
) {
    // Content is centered both ways inside the header's height, below its top padding.
    Column(
        modifier = modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 組合照片
        if (group?.avatarUrl != null) {
            // Shown only when the group has loaded and has an avatarUrl.
            Surface(
                modifier = Modifier.size(100.dp),
                shape = RoundedCornerShape(12.dp),
                color = AppColors.surfaceVariant,
                shadowElevation = 2.dp
            ) {
                // Fit scales the whole image into the 100dp square, possibly leaving bars of the
                // surfaceVariant background.
                SubcomposeAsyncImage(
                    model = group.avatarUrl,
                    contentDescription = group.name,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit // 不剪裁，完整顯示
                )
            }
        } else {
            // Used both while the group is null and when the group has no avatar. It has the same
            // size and shape as the photo, so the layout does not shift.
            Surface(
                modifier = Modifier.size(100.dp),
                shape = RoundedCornerShape(12.dp),
                color = AppColors.surfaceVariant,
                shadowElevation = 2.dp
            ) {
                // Centers the placeholder mark in the square.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // The placeholder mark.
                    Text(
                        text = "?",
                        style = AppTypography.displayMedium,
                        color = AppColors.textMuted
                    )
                }
            }
        }

        // The gap between the photo and the name.
        Spacer(modifier = Modifier.height(12.dp))

        // 組合名稱
        Text(
            text = group?.name ?: "",
            color = AppColors.textPrimary,
            fontSize = 32.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 38.sp,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            overflow = TextOverflow.Ellipsis,
            softWrap = true,
            maxLines = 2,
        )

        // The gap between the name and the detail lines.
        Spacer(modifier = Modifier.height(8.dp))

        // 公司與出道日期
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier.fillMaxWidth()
        ) {
            // A blank or null company produces no line at all rather than an empty row. The debut
            // line follows the same rule.
            group?.company?.takeIf { it.isNotBlank() }?.let { company ->
                Text(
                    text = company,
                    style = AppTypography.labelLarge,
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 2,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)
                )
            }

            group?.debutDate?.takeIf { it.isNotBlank() }?.let { debutDate ->
                Text(
                    text = "出道於 $debutDate",
                    style = AppTypography.labelLarge,
                    color = AppColors.textMuted,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 1,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)
                )
            }
        }
    }
}

/** One chip per option; a tap hands the option to onToggle. */
private fun LazyListScope.items(memberOptions: List<String>, selectedMembers: Set<String>, onToggle: (String) -> Unit) {
    // One chip per option index. An option is selected when its string is in the set, so duplicate
    // option strings share one selection state.
    items(memberOptions.size) { i ->
        app.ui.components.FilterChip(text = memberOptions[i], selected = memberOptions[i] in selectedMembers, onClick = { onToggle(memberOptions[i]) })
    }
}
