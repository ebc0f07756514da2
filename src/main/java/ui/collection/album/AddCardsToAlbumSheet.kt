/*
 * A bottom sheet for picking cards to add to an album. The sheet collects AddCardsViewModel's
 * flows as Compose state. LaunchedEffect starts the album load through AlbumLoadCoroutine, and
 * AddCardsToAlbumSheetContent builds the body, which the sheet then calls in its column scope.
 * TopBar, EmptyStateView and CardSelectionGrid are the pieces such a body can use. The grid shows
 * selection with its own border and check mark.
 */
package ui.collection.album

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.Card

/**
 * 新增小卡到收藏冊：列出收藏中尚未在此收藏冊的小卡，多選後加入
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddCardsToAlbumSheet(
    albumId: String,
    onDismiss: () -> Unit,
    onCompletion: (String) -> Unit,
    viewModel: AddCardsViewModel = viewModel()
) {
    // Passed to the content builder so its click handlers can launch work tied to this
    // composition.
    val scope = rememberCoroutineScope()
    // The State objects themselves are passed on, not their values, so reading them happens inside
    // the content.
    val selectedIds = viewModel.selectedCardIdsFlow.collectAsState()
    val isSaving = viewModel.isAddingFlow.collectAsState()
    val isLoading = viewModel.isLoadingFlow.collectAsState()
    val results = viewModel.availableCardsFlow.collectAsState()
    val message = viewModel.errorMessageFlow.collectAsState()

    // Restarts when albumId changes and is cancelled when the sheet leaves composition.
    LaunchedEffect(albumId) {
        AlbumLoadCoroutine(viewModel, albumId)
    }

    // The builder returns a function. It is invoked below with the sheet's ColumnScope as its
    // receiver.
    val content = AddCardsToAlbumSheetContent(
        onDismiss, scope, viewModel, albumId, onCompletion, selectedIds, isSaving, isLoading, results, message
    )
    // Opens fully expanded, skipping the half-open state. Any dismissal calls onDismiss.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.surface()
    ) {
        content(this)
    }
}

@Composable
fun TopBar(selectedCount: Int, isSaving: Boolean, onClose: () -> Unit, onSave: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        TextButton(onClick = onClose) {
            Text("取消", color = AppColors.textSecondary())
        }
        // The title shows the count once something is picked, for example "已選擇 3 張" for three
        // cards.
        Text(
            text = if (selectedCount > 0) "已選擇 $selectedCount 張" else "新增小卡",
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            color = AppColors.textPrimary()
        )
        // Saving is allowed only with at least one card picked and no save in progress.
        TextButton(onClick = onSave, enabled = selectedCount > 0 && !isSaving) {
            Text(if (isSaving) "新增中..." else "新增", color = AppColors.accent)
        }
    }
}

@Composable
fun EmptyStateView() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(40.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = Icons.Outlined.PhotoLibrary,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = AppColors.textSecondary()
        )
        Text("沒有可新增的小卡", color = AppColors.textSecondary())
    }
}

@Composable
fun CardSelectionGrid(
    cards: List<Card>,
    selectedIds: Set<String>,
    onToggle: (String) -> Unit
) {
    // Four fixed columns, with 8dp gaps in both directions.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Keyed by card id, so a card's selected look follows it when the list changes.
        items(cards, key = { it.id }) { card ->
            val selected = card.id in selectedIds
            // The clip always applies. The 2dp accent border is added only for a selected card.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .then(
                        if (selected) Modifier.border(2.dp, AppColors.accent, RoundedCornerShape(12.dp))
                        else Modifier
                    )
            ) {
                // Passes selected = false, so the card view's own selection styling is never used;
                // the border and icon here show selection instead. A tap toggles the card, and a
                // long press does nothing.
                AlbumCardView(card = card, selected = false, onClick = { onToggle(card.id) }, onLongClick = {})
                if (selected) {
                    Icon(
                        imageVector = Icons.Filled.CheckCircle,
                        contentDescription = null,
                        tint = AppColors.accent,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(4.dp)
                            .size(20.dp)
                            .background(AppColors.surface(), CircleShape)
                    )
                }
            }
        }
    }
}
