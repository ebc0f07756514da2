/*
 * Shows a bottom sheet where the user picks one collection album, driven by the state that
 * CollectionAlbumSearchViewModel publishes. The sheet collects uiStateFlow and chooses among
 * loading, empty and list content. Once it is composed, it asks the view model to load albums. The
 * child composables only receive plain values and callbacks. A tap on a row sends that row's
 * CollectionAlbum back through onAlbumSelected, and closing the sheet is left to the caller
 * through onDismiss.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.BookmarkBorder
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.CollectionAlbum

/**
 * 收藏冊選擇 Bottom Sheet。
 *
 * @param onAlbumSelected 選中專輯後的 callback
 * @param onDismiss 關閉 sheet 的 callback
 * @param searchViewModel 提供收藏冊列表的 ViewModel
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollectionAlbumSearchSheet(
    onAlbumSelected: (CollectionAlbum) -> Unit,
    onDismiss: () -> Unit,
    searchViewModel: CollectionAlbumSearchViewModel = viewModel(),
) {
    // collectAsState makes the sheet recompose on every emission.
    val uiState by searchViewModel.uiStateFlow.collectAsState()
    // skipPartiallyExpanded = true opens the sheet straight to its full height, with no half-open
    // stop. A swipe or a tap outside only calls onDismiss, so the caller has to stop showing the
    // sheet.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.backgroundLight,
        contentColor = AppColors.textPrimary,
    ) {
        // The content column takes 92% of the height the sheet offers, and the centred loading and
        // empty views fill that space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.92f),
        ) {
            when {
                uiState.isLoading -> {
                    LoadingContent()
                }
                // The isEmpty and isNotEmpty branches split every loaded state between them. An empty
                // list shows the placeholder message instead of a blank list.
                uiState.albums.isEmpty() -> {
                    EmptyStateContent()
                }
                uiState.albums.isNotEmpty() -> {
                    // AlbumListContent is only reached with at least one album.
                    AlbumListContent(
                        albums = uiState.albums.filterIsInstance<CollectionAlbum>(),
                        onAlbumSelected = onAlbumSelected,
                    )
                }
            }
        }
    }
    // 開啟時載入收藏冊
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time the sheet enters composition, not on
        // recomposition. Reopening the sheet therefore reloads, and until new state arrives the
        // sheet shows whatever state the view model already holds.
        searchViewModel.loadAlbums()
    }
}
/**
 * 唱片列表內容。
 */
@Composable
fun AlbumListContent(
    albums: List<CollectionAlbum>,
    onAlbumSelected: (CollectionAlbum) -> Unit,
) {
    // LazyColumn composes only the rows on screen. The cards are 8dp apart and sit inside 16dp of
    // horizontal padding and 8dp of vertical padding.
    LazyColumn(
        modifier = Modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each row's click lambda captures its own album, so the callback receives exactly the
        // album that was tapped.
        items(albums) { album ->
            AlbumRow(album = album, onClick = { onAlbumSelected(album) })
        }
    }
}
/**
 * 唱片列表項目。
 */
@Composable
fun AlbumRow(
    album: CollectionAlbum,
    onClick: () -> Unit,
) {
    // The whole card surface is clickable. With zero elevation the card stands out only through
    // the backgroundMuted colour and the 12dp rounded corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = { onClick() }),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppColors.backgroundMuted,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        AlbumRowContent(album = album)
    }
}
/**
 * 書本樣式的封面佔位圖。
 */
@Composable
fun BookPlaceholder(modifier: Modifier) {
    // The size comes from the caller's modifier. Clip is applied before background so the
    // gradient, which fades from 30% to 10% surface alpha top to bottom, follows the 4dp corners.
    // The inner strip is 2dp wide, aligned to the left edge and then shifted 4dp inward to look
    // like a spine.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        AppColors.surface.copy(alpha = 0.30f),
                        AppColors.surface.copy(alpha = 0.10f),
                    ),
                ),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // 書脊效果（左側）
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(2.dp)
                .offset(x = 4.dp)
                .background(AppColors.surface.copy(alpha = 0.50f))
                .align(Alignment.CenterStart),
        )
        // The icon is decorative (contentDescription is null), so accessibility services skip it,
        // and the Box's centre alignment places it in the middle of the cover.
        Icon(
            imageVector = Icons.Default.Book,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppColors.surface,
        )
    }
}
/**
 * 空狀態。
 */
@Composable
fun EmptyStateContent() {
    // fillMaxSize together with Center keeps the empty message in the middle of the sheet's
    // column.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                imageVector = Icons.Default.BookmarkBorder,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = AppColors.textSecondary,
            )
            // The first line tells the user there are no collection albums yet, and the smaller
            // secondary line below asks them to create one first.
            Text(
                text = "還沒有收藏冊",
                style = AppTypography.bodyMedium,
                color = AppColors.textPrimary,
            )
            Text(
                text = "請先創建收藏冊",
                style = AppTypography.bodySmall,
                color = AppColors.textSecondary,
            )
        }
    }
}
/** 載入中內容 */
@Composable
fun LoadingContent() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The small 24dp spinner with a 2dp stroke uses the surface colour, matching the
            // placeholder's tint.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = AppColors.surface,
                strokeWidth = 2.dp,
            )
            Text(
                text = "載入收藏冊...",
                style = AppTypography.bodyMedium,
                color = AppColors.textSecondary,
            )
        }
    }
}
