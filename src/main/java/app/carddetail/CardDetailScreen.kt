/*
 * Builds the card detail screen as a lazy list with a bar laid over it, driven by one
 * CardDetailViewModel per card id whose uiState picks between loading, no-card and card content.
 * One scroll offset, measured against a 360dp reveal distance, ties the two together: the image
 * header fades and drifts as the offset grows, while the bar's background and title fade in. The
 * delete dialog, report content and album sheet are switched by remembered boolean flags owned by
 * the screen and flipped through setBooleanState.
 */
package app.carddetail

import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.CollectionReportViewModel
import app.ui.components.SubmitReportJob
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.ui.card.detail.CardStatistics
import com.zalrivel.zalrivel.ui.card.detail.PriceInfo
import common.ViewModelResolver
import kotlinx.coroutines.launch
import ui.collection.album.AlbumSelectionSheet
import java.util.UUID

/**
 * 小卡詳情頁：圖片、資訊、推薦小卡，捲動後顯示的標題列與選單（分享、刪除自己上傳的、檢舉）。
 */
@Composable
fun CardDetailScreen(
    cardId: String,
    onBackClick: () -> Unit,
    onCardClick: (String) -> Unit,
    onSeriesClick: (String) -> Unit,
    onArtistClick: (String) -> Unit,
    onGroupClick: (String) -> Unit
) {
    // Keying by card id gives each card its own CardDetailViewModel in the current
    // ViewModelStoreOwner. Opening another card through onCardClick creates a fresh instance for
    // that id, while an id already created in the same owner reuses its state; the factory lambda
    // runs only when no instance exists for the key.
    val viewModel: CardDetailViewModel = viewModel(key = "card_detail_$cardId") { CardDetailViewModel(cardId) }
    val uiState = viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    val listState = rememberLazyListState()
    // The reveal distance in pixels depends on density, e.g. 1080px at 3x. Header fade, bar
    // background and title alpha all divide the offset by it, so it must stay positive.
    val revealHeightPx = with(LocalDensity.current) { 360.dp.toPx() }
    // Read through floatValue during composition below, so each change recomposes the scopes that
    // read it rather than only a graphics layer.
    val scrollOffset = remember { mutableFloatStateOf(0f) }
    // These flags are only remembered, so they reset when the screen leaves composition and are
    // not kept across configuration changes.
    val showDeleteDialog = remember { mutableStateOf(false) }
    val showReport = remember { mutableStateOf(false) }
    val showAlbumSheet = remember { mutableStateOf(false) }

    // Keyed on listState, this starts once and restarts only if a new list state object arrives;
    // ListScrollObserver gets the list, the reveal height and the offset state that header and bar
    // read.
    LaunchedEffect(listState) { ListScrollObserver(listState, revealHeightPx, scrollOffset) }
    // Re-runs whenever either message changes. A toast message shows in any state, but an error
    // shows only once a card is loaded: with toastMessage null, errorMessage set and card null,
    // message is null, so nothing is shown and clearMessages is not called.
    LaunchedEffect(uiState.value.toastMessage, uiState.value.errorMessage) {
        val message = uiState.value.toastMessage ?: uiState.value.errorMessage?.takeIf { uiState.value.card != null }
        if (message != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            viewModel.clearMessages()
        }
    }

    // The list is drawn first and the bar after it, so the bar overlays the top of the list; the
    // album sheet and report content come last.
    Box(modifier = Modifier.fillMaxSize().background(AppColors.background())) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            val card = uiState.value.card
            // Loading is checked first, so while isLoading is true the loading items show even if
            // a card is already present; only a finished load with no card reaches the card ==
            // null branch.
            when {
                uiState.value.isLoading -> {
                    item { TopInsetSpacerItem(this) }
                    item { LoadingIndicatorItem(this) }
                }
                card == null -> {
                    item { TopInsetSpacerItem(this) }
                    item { CardTitleItem(viewModel, uiState)(this) }
                }
                else -> {
                    // The header gets the offset value read here, so each offset change recomposes
                    // this item and re-runs its graphicsLayer block with the new numbers.
                    item { CardHeaderScrollable(card, scrollOffset.floatValue, revealHeightPx, Modifier) }
                    item { CardInfoItem(viewModel, uiState, onSeriesClick, onArtistClick, onGroupClick, showAlbumSheet)(this) }
                    item { CardListItem(onCardClick, uiState)(this) }
                }
            }
            item { BottomSpacerItem(this) }
        }
        // Share copies a link and shows a toast, delete and report only raise their flags, and
        // confirming delete lowers the dialog flag before calling deleteCard, whose onSuccess is
        // onBackClick, so a completed delete leaves the screen.
        StickyNavigationBar(
            card = uiState.value.card,
            scrollOffset = scrollOffset.floatValue,
            revealHeightPx = revealHeightPx,
            onBackClick = onBackClick,
            onShareClick = {
                uiState.value.card?.let {
                    // The id goes through UUID.fromString, so it must be in UUID form; the link
                    // holds the parsed UUID's canonical lowercase text.
                    clipboardManager.setText(AnnotatedString("https://cardshare.example/card/${UUID.fromString(it.id)}"))
                    Toast.makeText(context, "連結已複製", Toast.LENGTH_SHORT).show()
                }
            },
            onDeleteClick = { setBooleanState(showDeleteDialog, true) },
            onReportClick = { setBooleanState(showReport, true) },
            onConfirmDelete = {
                setBooleanState(showDeleteDialog, false)
                viewModel.deleteCard(onError = {}, onSuccess = onBackClick)
            },
            onCancelDelete = DismissAction(showDeleteDialog, 3)::invoke,
            isUploader = uiState.value.isCurrentUserUploader,
            showDeleteDialog = showDeleteDialog.value,
            onDismissDeleteDialog = DismissAction(showDeleteDialog, 2)::invoke,
            modifier = Modifier
        )
        // Composed only when a card is loaded and the flag is set. Choosing an album launches
        // addToCollection in the card view model's scope, so the call is not tied to the sheet
        // staying in composition; the callback's middle argument is ignored.
        uiState.value.card?.takeIf { showAlbumSheet.value }?.let { card ->
            AlbumSelectionSheet(card, { setBooleanState(showAlbumSheet, false) }, { album, _, price ->
                viewModel.viewModelScope.launch { viewModel.addToCollection(album.id, album.title, price) }
            })
        }
        if (showReport.value) {
            // viewModel() without a key returns the owner's one CollectionReportViewModel, so
            // reopening the report reuses the same instance and its state.
            val reportViewModel: CollectionReportViewModel = viewModel()
            ViewModelResolver.CollectionReportContent({ setBooleanState(showReport, false) }, reportViewModel) {
                // Submission runs in the report view model's scope with it.value first and this
                // screen's cardId last; the three arguments between are null.
                reportViewModel.viewModelScope.launch { reportViewModel.SubmitReportJob(it.value, null, null, null, cardId) }
            }
        }
    }
}

/** Sets a boolean dialog or menu flag. */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * The card's images in a pager, fading and sliding up at half the scroll speed while the list
 * scrolls past them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CardHeaderScrollable(card: Card, scrollOffset: Float, revealHeightPx: Float, modifier: Modifier) {
    // Null mediaUrls become an empty list, giving the pager zero pages and so nothing to show.
    val urls = card.mediaUrls.orEmpty()
    val pagerState = rememberPagerState { urls.size }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .graphicsLayer {
                // The list moves the header up by the full offset while this moves it down by
                // half, so on screen it rises at half speed: 400px of scroll leaves it 200px
                // higher.
                translationY = scrollOffset / 2f
                // Alpha falls linearly and is clamped: with a 1080px reveal distance, 540px of
                // scroll gives 0.5, and anything past 1080px gives 0.
                alpha = 1f - (scrollOffset / revealHeightPx).coerceIn(0f, 1f)
            }
    ) {
        // Each page is 280:430, so its height is width × 430/280; a 360dp-wide screen gives about
        // 552.9dp. Every page passes the whole card and the page index to CardImagePage.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth().aspectRatio(280f / 430f)) { page -> CardImagePage(card)(this, page) }
    }
}

/**
 * The card's name, wishlist and collection buttons, and its details (type, group, artists,
 * series, price, statistics).
 */
@Composable
fun CardInfoSection(
    card: Card,
    isInWishlist: Boolean,
    isInCollection: Boolean,
    priceInfo: PriceInfo?,
    statistics: CardStatistics?,
    groupInfo: GroupInfo?,
    seriesInfo: SeriesInfo?,
    onWishlistClick: () -> Unit,
    onCollectionClick: () -> Unit,
    onSeriesClick: (String) -> Unit,
    onArtistClick: (String) -> Unit,
    onGroupClick: (String) -> Unit,
    modifier: Modifier
) {
    Column(modifier = modifier.padding(top = 20.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(text = card.name, style = AppTypography.titleLarge, color = AppColors.textPrimary)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Both buttons take weight 1f, so they split the row evenly after the 12dp gap.
            OutlinedButton(onClick = onWishlistClick, modifier = Modifier.weight(1f)) { FavoriteButtonContent(isInWishlist)(this) }
            OutlinedButton(onClick = onCollectionClick, modifier = Modifier.weight(1f)) { BookmarkButtonContent(isInCollection)(this) }
        }
        Surface(shape = RoundedCornerShape(12.dp), color = AppColors.surfaceColor()) {
            // The group and artist callbacks turn the tapped object into its id before calling up,
            // while onSeriesClick is passed on unchanged.
            Column(
                content = CardInfoContent(
                    card = card,
                    group = groupInfo,
                    onGroupClick = { onGroupClick(it.id) },
                    onArtistClick = { onArtistClick(it.id) },
                    series = seriesInfo,
                    onSeriesClick = onSeriesClick,
                    priceInfo = priceInfo,
                    statistics = statistics
                )
            )
        }
    }
}

/** One detail line: icon, label and value. */
@Composable
fun DetailRow(icon: ImageVector, label: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, tint = AppColors.textSecondary, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(20.dp))
        Text(label, style = AppTypography.body, color = AppColors.textSecondary)
        Spacer(Modifier.width(16.dp))
        // Weight 1f gives the value whatever width is left after the icon, two spacers and the
        // label; it wraps to at most two lines before an ellipsis.
        Text(
            value,
            style = AppTypography.body,
            color = AppColors.textPrimary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )
    }
}

/** A detail line that opens what it names (group, artist, series), with its avatar. */
@Composable
fun DetailRow(icon: ImageVector, label: String, value: String, avatarUrl: String?, onClick: () -> Unit) {
    // clickable comes before padding, so the padding area is part of the tap target.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, tint = AppColors.textSecondary, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(20.dp))
        Text(label, style = AppTypography.body, color = AppColors.textSecondary)
        Spacer(Modifier.width(16.dp))
        // Without an avatar URL both the image and its 8dp spacer are left out, so the value
        // starts right after the label gap.
        if (avatarUrl != null) {
            AsyncImage(
                model = avatarUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(24.dp).clip(RoundedCornerShape(12.dp))
            )
            Spacer(Modifier.width(8.dp))
        }
        // Unlike the plain row, the value here is one line; its weight keeps the trailing arrow at
        // the row's end however long the text is.
        Text(value, style = AppTypography.body, color = AppColors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f))
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = AppColors.textSecondary)
    }
}

/** A detail line with only a label that opens what it names. */
@Composable
fun ClickableDetailRow(icon: ImageVector, label: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, tint = AppColors.textSecondary, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(20.dp))
        Text(label, style = AppTypography.body, color = AppColors.textPrimary, modifier = Modifier.weight(1f))
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = AppColors.textSecondary)
    }
}

/** Related cards in a horizontal row; a tap passes the card's id. */
@Composable
fun RecommendationsSection(cards: List<Card>, onItemClick: (String) -> Unit, modifier: Modifier) {
    // An empty list returns before anything is composed, so not even the heading appears.
    if (cards.isEmpty()) return
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("推薦小卡", style = AppTypography.titleMedium, color = AppColors.textPrimary)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // LazyRow keys must be unique, so the list must not hold the same card id twice. A tap
            // passes only the id to onItemClick.
            items(cards, key = { it.id }) { card ->
                Column(modifier = Modifier.width(110.dp).clickable { onItemClick(card.id) }) {
                    AsyncImage(
                        model = card.imageUrl,
                        contentDescription = card.name,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxWidth().aspectRatio(280f / 430f).clip(RoundedCornerShape(8.dp))
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(card.name, style = AppTypography.body, color = AppColors.textPrimary, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}

/**
 * The bar over the screen: back and menu buttons, the card's title fading in as the header
 * scrolls away, and the delete confirmation for the uploader.
 */
@Composable
fun StickyNavigationBar(
    card: Card?,
    scrollOffset: Float,
    revealHeightPx: Float,
    onBackClick: () -> Unit,
    onShareClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onReportClick: () -> Unit,
    onConfirmDelete: () -> Unit,
    onCancelDelete: () -> Unit,
    isUploader: Boolean,
    showDeleteDialog: Boolean,
    onDismissDeleteDialog: () -> Unit,
    modifier: Modifier
) {
    // The menu's open flag is owned here, so the caller only hears of menu actions through the
    // callbacks.
    val menuExpanded = remember { mutableStateOf(false) }
    // The inverse of the header's fade: 0 with no scroll, 0.5 halfway through the reveal distance,
    // 1 from the full distance on. The background uses it too, so the bar is fully transparent
    // over the unscrolled header.
    val titleAlpha = (scrollOffset / revealHeightPx).coerceIn(0f, 1f)
    Box(modifier = modifier.fillMaxWidth().background(AppColors.background().copy(alpha = titleAlpha))) {
        // Delegates to the other StickyNavigationBar overload with the title alpha, card, menu
        // state and callbacks; isUploader becomes showExtraItem.
        StickyNavigationBar(
            onBackClick = onBackClick,
            titleAlpha = titleAlpha,
            onMenuClick = DismissAction(menuExpanded, 1)::invoke,
            card = card,
            onDismissMenu = DismissAction(menuExpanded, 3)::invoke,
            menuExpanded = menuExpanded.value,
            onEditClick = onShareClick,
            showExtraItem = isUploader,
            onDeleteClick = onDeleteClick,
            onShareClick = onReportClick
        )
    }
    // The dialog's visibility is the caller's flag; this composable only reports dismiss, confirm
    // and cancel through the given callbacks.
    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = onDismissDeleteDialog,
            title = { Text("確認刪除") },
            text = { Text("確定要刪除這張小卡嗎？此操作無法復原。") },
            confirmButton = {
                TextButton(onClick = onConfirmDelete) { Text("刪除", color = AppColors.warning, style = AppTypography.labelStyle) }
            },
            dismissButton = { TextButton(onClick = onCancelDelete) { Text("取消") } }
        )
    }
}

/** The card's first image, as the bar's thumbnail. */
@Composable
fun CardThumbnailContent(card: Card) {
    AsyncImage(model = card.imageUrl, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
}
