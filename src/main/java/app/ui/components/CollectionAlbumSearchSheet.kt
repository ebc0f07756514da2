/*
 * Shows an album picker made of a top bar with a close button and a body chosen from the current
 * uiState value. The body shows a loading view only while loading with no albums yet, an empty
 * view when no albums remain, and the album list otherwise. Tapping an album reports it and then
 * dismisses the sheet. Content is an extension on ColumnScope, so it can only be called from
 * inside a Column-scoped parent.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * 专辑搜索选择组件
 *
 * 显示在 ModalBottomSheet 中
 */
class CollectionAlbumSearchSheet(
    private val onAlbumClick: (CollectionWithCount) -> Unit,
    private val onBack: () -> Unit,
    private val uiState: State<ImageSearchViewModel>
) {

    /**
     * The opt-in is required because TopAppBar and TopAppBarDefaults are experimental Material 3
     * API.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ColumnScope.Content() {
        // The navigation bar inset padding keeps the bottom rows above the system navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.9f) // 占据 90% 的高度
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 顶部栏
            TopAppBar(
                title = { Text("选择专辑") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                )
            )
            // 内容
            val state = uiState.value
            // Reading uiState.value here makes this block recompose on every state change. Branch
            // order matters: when loading=true with 3 albums already present, the list stays
            // visible instead of the loading view.
            when {
                state.loading && state.albums.isEmpty() -> {
                    loadingContent()
                }
                // This branch is reached only when loading is false and the album list is empty.
                state.albums.isEmpty() -> {
                    emptyStateContent()
                }
                else -> {
                    // 选中专辑后同时关闭面板
                    val onSelect = remember(onAlbumClick, onBack) {
                        { album: CollectionWithCount ->
                            onAlbumClick(album)
                            // onAlbumClick runs before onBack, so the selection is delivered
                            // before the dismiss callback.
                            onBack()
                        }
                    }
                    // The wrapper is remembered with both callbacks as keys, so the list gets the
                    // same lambda across recompositions of this sheet.
                    albumListContent(
                        albums = state.albums,
                        onAlbumClick = onSelect
                    )
                }
            }
        }
    }
}
