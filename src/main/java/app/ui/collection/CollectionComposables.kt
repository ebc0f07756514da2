/*
 * Builds the card-collection tab in Compose: a scrolling list of sections under a toolbar that
 * slides up as the list scrolls, with a floating upload button on top and an optional groups
 * sheet. The NavController overload turns each callback into a route and passes its ProfileState
 * to the callback overload. That overload collects the state flow and shows an error view, a
 * skeleton or MainContent. MainContent watches the list's scroll position and reports an offset,
 * which CollectionScreen stores in a float state and applies to the toolbar's translation. The
 * list rows come from searchView, which reads groups, artists, series and recommended cards from
 * the collected state.
 */
package app.ui.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.GroupAdd
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.groups.ManageGroupsSheet
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import ui.collection.usercollection.ErrorView

/**
 * A clickable pill that draws whatever content the caller passes, with its height fixed at 36dp
 * and its width capped at 240dp.
 */
@Composable
fun CardSearchBar(
    onClick: () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier
) {
    Surface(
        onClick = onClick,
        modifier = modifier
            .widthIn(max = 240.dp)
            .height(36.dp),
        shape = RoundedCornerShape(12.dp),
        color = AppColors.surface()
    ) {
        content()
    }
}

/** The collection tab as MainScreen calls it: each callback opens the route of MainScreen's graph. */
@Composable
fun CollectionScreen(navController: androidx.navigation.NavController, profileState: ProfileState) {
    // LocalContext can only be read during composition, so it is captured here for use inside the
    // effect's coroutine.
    val context = androidx.compose.ui.platform.LocalContext.current
    // The groups manager gives the tab its filter and followed groups; it is joined once.
    LaunchedEffect(profileState) { app.ui.main.GroupsManagerInitializer(profileState, context).initialize() }
    // Each callback that takes an id appends it to its route, so onManage("42") navigates to
    // card_detail/42. The callbacks without arguments navigate to fixed routes.
    CollectionScreen(
        onQueryChange = { id -> navController.navigate("group_detail/$id") },
        onFilterChange = { id -> navController.navigate("series_detail/$id") },
        onSortChange = { id -> navController.navigate("artist_detail/$id") },
        onSearchClick = { navController.navigate("card_search") },
        onSearchClose = { navController.navigate("image_search") },
        onTabSelected = { navController.navigate("user_collection") },
        onCreate = { navController.navigate("upload_card") },
        onOpenSettings = { navController.navigate("calendar_search") },
        onManage = { id -> navController.navigate("card_detail/$id") },
        uiState = profileState
    )
}

/**
 * Owns the sidebar flag, the toolbar offset and the list state. MainContent writes the offset, and
 * it is read only inside the toolbar's graphicsLayer block, so scrolling changes the layer's
 * translation without recomposing this function.
 */
@Composable
fun CollectionScreen(
    onQueryChange: (String) -> Unit,
    onFilterChange: (String) -> Unit,
    onSortChange: (String) -> Unit,
    onSearchClick: () -> Unit,
    onSearchClose: () -> Unit,
    onTabSelected: () -> Unit,
    onCreate: () -> Unit,
    onOpenSettings: () -> Unit,
    onManage: (String) -> Unit,
    uiState: ProfileState
) {
    // collectAsState recomposes this function each time the ProfileState flow emits a new
    // CollectionUiState.
    val state by uiState.uiState.collectAsState()
    var showSidebar by remember { mutableStateOf(false) }
    
    // Keyed on Unit, the effect runs once each time the screen enters composition and checks the
    // state from that first composition. If data is already loaded, no refresh is issued.
    LaunchedEffect(Unit) {
        if (!state.hasLoadedInitialData) uiState.refresh()
    }

    // 工具栏偏移量
    val toolbarOffset = remember { mutableFloatStateOf(0f) }
    // Matches the 64dp height that CollectionActionBar gives its Row, because both the list's top
    // padding and the collapse distance are derived from it.
    val toolbarHeight = 64.dp
    // Converted to pixels because graphicsLayer translation works in pixels. At density 2.0 this
    // is 128px.
    val toolbarHeightPx = with(LocalDensity.current) { toolbarHeight.toPx() }

    // Remembered at this level, so the scroll position is kept while the when branch switches
    // between the error, loading and content views.
    val collectionListState = rememberLazyListState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background())
    ) {
        // 列表
        val errorMessage = state.errorMessage
        // Branch order matters. An error wins over loading, and the skeleton shows until the first
        // load completes, even when isLoading is false.
        when {
            errorMessage != null -> Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = toolbarHeight)
            ) {
                // Retry calls the same refresh used for the first load; ErrorView sits below the
                // 64dp toolbar area.
                ErrorView(message = errorMessage, onRetry = { uiState.refresh() })
            }
            state.isLoading || !state.hasLoadedInitialData -> LoadingState(modifier = Modifier.fillMaxSize().padding(top = toolbarHeight))
            else -> MainContent(
                state = state,
                uiState = uiState,
                listState = collectionListState,
                onToolbarOffsetChange = { toolbarOffset.floatValue = it },
                toolbarHeight = toolbarHeight,
                onQueryChange = onQueryChange,
                onFilterChange = onFilterChange,
                onSortChange = onSortChange,
                onSearchClick = onSearchClick,
                onSearchClose = onSearchClose,
                onCreate = onCreate,
                onOpenSettings = onOpenSettings,
                onManage = onManage,
                onRetry = { showSidebar = true },
                modifier = Modifier.fillMaxSize()
            )
        }

        // 顶部工具栏（带滚动收缩动画）
        CollectionToolbar(
            onSearchClick = onSearchClick,
            onSearchClose = onSearchClose,
            onSort = onTabSelected,
            onOpenSettings = onOpenSettings,
            onCreate = { showSidebar = true },
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .graphicsLayer {
                    // Clamped to the range from minus toolbarHeightPx to zero. With 128px, a
                    // reported offset of -200 moves the toolbar up only 128px, and the toolbar
                    // never moves below its resting place.
                    translationY = toolbarOffset.floatValue.coerceIn(-toolbarHeightPx, 0f)
                }
        )

        // Declared after the list and the toolbar in the Box, so it is drawn above both of them at
        // the bottom-end corner.
        FloatingUploadButton(
            onClick = onCreate,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp)
                .padding(bottom = 160.dp)
        )
    }

    // The sheet is composed only while showSidebar is true, and the third lambda clears the flag,
    // which removes it. The flag is set by the toolbar's onCreate and by the onRetry passed to
    // MainContent.
    if (showSidebar) {
        ManageGroupsSheet(
            emptySet(),
            { },
            { showSidebar = false }
        )
    }
}

/**
 * Wraps the action bar in a surface coloured with the top-bar colour and a 2dp shadow.
 */
@Composable
fun CollectionToolbar(
    onSearchClick: () -> Unit,
    onSearchClose: () -> Unit,
    onSort: () -> Unit,
    onOpenSettings: () -> Unit,
    onCreate: () -> Unit,
    modifier: Modifier
) {
    Surface(
        modifier = modifier,
        color = AppColors.topBar(),
        shadowElevation = 2.dp,
    ) {
        // Arguments are passed by position: onCreate fills onManageGroups, onSort fills
        // onMyCollection, onOpenSettings fills onCalendarSearch, onSearchClose fills onImageSearch
        // and onSearchClick fills onSearch.
        CollectionActionBar(onCreate, onSort, onOpenSettings, onSearchClose, onSearchClick, Modifier)
    }
}

/**
 * Stacks two 88 by 48dp rounded surfaces in a Box. The first is scaled to 1.05 and drawn at 40%
 * alpha behind as a glow. Only the second, drawn on top, takes clicks.
 */
@Composable
fun FloatingUploadButton(
    onClick: () -> Unit,
    modifier: Modifier
) {
    Box(modifier = modifier) {
        // 发光层 - alpha 0.4
        Surface(
            modifier = Modifier
                .width(88.dp)
                .height(48.dp)
                .scale(1.05f)
                .alpha(0.4f),
            shape = RoundedCornerShape(16.dp),
            color = AppColors.primary,
            shadowElevation = 0.dp
        ) {}

        // 主按钮
        Surface(
            onClick = onClick,
            modifier = Modifier
                .width(88.dp)
                .height(48.dp),
            shape = RoundedCornerShape(16.dp),
            color = AppColors.primary,
            shadowElevation = 8.dp
        ) {
            Box(contentAlignment = Alignment.Center) { Text("上傳", color = AppColors.onPrimary, style = AppTypography.buttonStyle) }
        }
    }
}

@Composable
fun MainContent(
    state: CollectionUiState,
    uiState: ProfileState,
    listState: LazyListState,
    onToolbarOffsetChange: (Float) -> Unit,
    toolbarHeight: Dp,
    onQueryChange: (String) -> Unit,
    onFilterChange: (String) -> Unit,
    onSortChange: (String) -> Unit,
    onSearchClick: () -> Unit,
    onSearchClose: () -> Unit,
    onCreate: () -> Unit,
    onOpenSettings: () -> Unit,
    onManage: (String) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier
) {
    // Derived from the same Dp as in CollectionScreen, so the full-collapse value equals the clamp
    // applied there. For example, with index 0 and an offset of 50px the reported value is -50,
    // and once item 1 is first visible it is minus toolbarHeightPx.
    val toolbarHeightPx = with(LocalDensity.current) { toolbarHeight.toPx() }

    // 根据滚动更新工具栏偏移量
    LaunchedEffect(listState) {
        // 第一項捲出後工具列完全收起，之前依捲動距離上移
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .collect { (index, offset) ->
                onToolbarOffsetChange(if (index > 0) -toolbarHeightPx else -offset.toFloat())
            }
    }

    // The top padding of 40dp plus the 64dp toolbar, 104dp in all, keeps the first row below the
    // overlaid toolbar while the list is at rest.
    LazyColumn(
        state = listState,
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            top = 40.dp + toolbarHeight,
            bottom = 120.dp
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Arguments map to searchView's parameters by position: onSearchClose goes to
        // onImageSearchClick, onCreate to onUploadClick, onQueryChange to onGroupClick,
        // onSortChange to onArtistClick, onRetry to onManageGroups, onFilterChange to
        // onSeriesClick and onManage to onCardClick.
        searchView(
            state,
            onSearchClick,
            onSearchClose,
            onCreate,
            onQueryChange,
            onSortChange,
            onRetry,
            onFilterChange,
            uiState,
            onManage
        )
    }
}

/** 工具列內容：標題、搜尋列與功能圖示 */
@Composable
fun CollectionActionBar(
    onManageGroups: () -> Unit,
    onMyCollection: () -> Unit,
    onCalendarSearch: () -> Unit,
    onImageSearch: () -> Unit,
    onSearch: () -> Unit,
    modifier: Modifier
) {
    // The Row's height is the same 64dp that CollectionScreen uses for the toolbar offset and the
    // list padding.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(text = "圖鑑", style = AppTypography.title, color = AppColors.textPrimary)
        Spacer(Modifier.width(8.dp))
        // A weight of 1 lets the search pill take the width left after the title, the spacer and
        // the four icon buttons, up to CardSearchBar's own 240dp cap.
        CardSearchBar(
            onClick = onSearch,
            content = {
                Row(
                    modifier = Modifier.padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Default.Search, contentDescription = null, tint = AppColors.textSecondary)
                    Spacer(Modifier.width(6.dp))
                    Text(text = "搜尋小卡", style = AppTypography.body, color = AppColors.textSecondary)
                }
            },
            modifier = Modifier.weight(1f)
        )
        // The four buttons only forward clicks; which action each one performs depends on the
        // callbacks CollectionToolbar passes in.
        IconButton(onClick = onImageSearch) {
            Icon(Icons.Default.CameraAlt, contentDescription = "以圖搜卡", tint = AppColors.textPrimary)
        }
        IconButton(onClick = onCalendarSearch) {
            Icon(Icons.Default.DateRange, contentDescription = "搜尋活動", tint = AppColors.textPrimary)
        }
        IconButton(onClick = onMyCollection) {
            Icon(Icons.Default.Collections, contentDescription = "我的收藏", tint = AppColors.textPrimary)
        }
        IconButton(onClick = onManageGroups) {
            Icon(Icons.Default.GroupAdd, contentDescription = "關注團體", tint = AppColors.textPrimary)
        }
    }
}

/** 首次載入時的骨架畫面 */
@Composable
fun LoadingState(modifier: Modifier) {
    // User scrolling is turned off, and the rows have no top padding for the toolbar; the caller
    // adds that through the modifier.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(top = 40.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        userScrollEnabled = false
    ) {
        // Each row takes its content from a named lambda value instead of building a new lambda in
        // this block.
        item(content = WeightedRowLambda)
        item(content = ChipRowLambda)
        item(content = SecondChipRowLambda)
        item(content = LazyGridLambda)
        item(content = BottomSpacerLambda)
    }
}

/** 圖鑑主內容：快捷按鈕、團體與成員、系列、推薦小卡 */
fun LazyListScope.searchView(
    state: CollectionUiState,
    onSearchClick: () -> Unit,
    onImageSearchClick: () -> Unit,
    onUploadClick: () -> Unit,
    onGroupClick: (String) -> Unit,
    onArtistClick: (String) -> Unit,
    onManageGroups: () -> Unit,
    onSeriesClick: (String) -> Unit,
    uiState: ProfileState,
    onCardClick: (String) -> Unit
) {
    // Rows appear in fixed order: quick actions, the group and artist filter, series,
    // recommendations, then a bottom spacer.
    item { quickActionButtons(onUploadClick, onImageSearchClick, onSearchClick) }
    item { CollectionFilterBar(state.groups, state.artists, onGroupClick, onArtistClick, onManageGroups) }
    item { seriesSection(state.series, onSeriesClick) }
    item {
        // Refresh calls shuffleRecommendations on the ProfileState directly rather than going
        // through a callback, and isRefreshing is read from the same collected state.
        recommendationsSection(
            cards = state.recommendedCards,
            isRefreshing = state.isRefreshingRecommendations,
            onRefresh = { uiState.shuffleRecommendations() },
            onCardClick = onCardClick
        )
    }
    // Reuses the bottom spacer content that LoadingState also places last.
    item(content = BottomSpacerLambda)
}
