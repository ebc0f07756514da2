package app.ui.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

@Composable
fun CardSearchBar(
    onClick: () -> Unit,
    content: () -> Unit,
    modifier: Modifier
) {
    // Width is capped at 240dp but may shrink below it, while the height is fixed at 36dp.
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
    val state by uiState.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    var showSearchBar by remember { mutableStateOf(false) }
    var showSidebar by remember { mutableStateOf(false) }
    
    // Keyed on Unit, so this runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        FriendListAction(uiState)
    }

    // 工具栏偏移量
    val toolbarOffset = remember { mutableFloatStateOf(0f) }
    val toolbarHeight = 64.dp
    // Converted once to pixels because graphicsLayer translation takes pixels, not dp.
    val toolbarHeightPx = with(LocalDensity.current) { toolbarHeight.toPx() }

    // The list state is remembered here, outside the branches, so the scroll position survives
    // MainContent leaving and re-entering composition while loading or error states show.
    val collectionListState = rememberLazyListState()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background())
    ) {
        // 列表
        val errorMessage = state.errorMessage
        // The branch order matters: an error wins over loading, and loading wins over content.
        when {
            // Children of the Box stack in declaration order, and the toolbar is drawn over them.
            // The top padding of toolbarHeight keeps this message from sitting under it.
            errorMessage != null -> ErrorTextContent(
                message = errorMessage,
                onDismiss = { contentIntentRequester(uiState) },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = toolbarHeight)
            )
            state.isLoading || !state.showContent -> LoadingState(modifier = Modifier.fillMaxSize().padding(top = toolbarHeight))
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
                    // Graphics-layer translation is in pixels, so the offset is clamped to
                    // [-toolbarHeightPx, 0]. The toolbar can slide up by at most its own height
                    // and never below its resting place. For example, 64dp at density 2.5 is
                    // 160px, giving a range of -160..0.
                    translationY = toolbarOffset.floatValue.coerceIn(-toolbarHeightPx, 0f)
                }
        )

        FloatingUploadButton(
            onClick = onCreate,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.dp)
                .padding(bottom = 160.dp)
        )
    }

    // This restarts every time showSearchBar changes value.
    LaunchedEffect(showSearchBar) {
        ChatListViewModel(uiState, showSearchBar)
    }

    // Composed after the Box, so it draws over the whole screen. Its dismiss callback is the only
    // shown place that clears the flag.
    if (showSidebar) {
        EmptySearchView(
            emptyList(),
            { },
            { showSidebar = false },
            null
        )
    }
}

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
        AlbumStatEffect(onCreate, onSort, onOpenSettings, onSearchClose)
    }
}

@Composable
fun FloatingUploadButton(
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The glow layer is declared first so it draws beneath the button. At 1.05 scale on the same
    // 88x48dp size, it shows about 2.2dp on each side and 1.2dp top and bottom. It has no onClick,
    // so only the main button takes taps.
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
        }
    }
}

@Composable
fun MainContent(
    state: OnActionClick,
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
    val toolbarHeightPx = with(LocalDensity.current) { toolbarHeight.toPx() }

    // 根据滚动更新工具栏偏移量
    LaunchedEffect(listState) {
        ImageSearchViewModel(listState, toolbarHeightPx, onToolbarOffsetChange)
    }

    // The top padding is 40dp plus the toolbar height, 104dp with the 64dp toolbar, so the first
    // item starts below the overlaid toolbar.
    LazyColumn(
        state = listState,
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            top = 40.dp + toolbarHeight,
            bottom = 120.dp
        ),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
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
