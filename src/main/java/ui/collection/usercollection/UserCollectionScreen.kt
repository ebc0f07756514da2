/*
 * Renders the user's personal area: a top bar, a three-way tab bar, and for each tab either the
 * collection (an album strip above a card grid), the wishlist grid, or the uploaded cards with
 * display-mode and status filters. UserCollectionScreen is the only function that talks to
 * UserCollectionViewModel. It starts loading, collects the view model's flows, builds the
 * empty-state texts and passes plain lists and callbacks down through ContentSection to the
 * per-tab views. ContentSection applies the search query to all three lists before any view sees
 * them. Each card list picks its state in the same order: error, then a spinner only while loading
 * with no cards, then an empty state, then the cards. Album creation is driven by a screen-local
 * flag that several buttons set and AlbumCreationFlow clears.
 */
package ui.collection.usercollection

import ui.collection.album.AlbumCreationFlow
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Bookmarks
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import com.zalrivel.zalrivel.domain.model.Card
import app.ui.components.BookMockupView
import coil.compose.AsyncImage
import ui.myuploads.UploadStatus
import kotlinx.coroutines.launch
import app.ui.theme.AppColors

/**
 * Shows one album as a 140 by 200 dp book mockup, with the whole box as the click target. The size
 * matches the skeleton that AlbumsSection shows while loading, so the strip keeps its height when
 * the albums arrive.
 */
@Composable
fun AlbumCard(album: CollectionAlbum, onClick: () -> Unit) {
    val isPressed by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .size(140.dp, 200.dp)
            .clickable { onClick() }
    ) {
        // BookMockupView gets the album and its cover URL and fills the whole 140 by 200 box.
        BookMockupView(
            album,
            isPressed,
            album.coverImageUrl,
            true,
            2,
            Modifier.fillMaxSize()
        )
    }
}

/**
 * A tinted rounded rectangle used as a loading placeholder. It has no size of its own, so the
 * caller's modifier decides it; AlbumsSection passes the album card size.
 */
@Composable
fun AlbumSkeletonView(modifier: Modifier) {
    Box(
        modifier = modifier.background(
            AppColors.textSecondary().copy(alpha = 0.1f),
            RoundedCornerShape(8.dp)
        )
    )
}

/**
 * A header row with a title and an add button, then a horizontal strip that shows either one
 * skeleton while isLoading or one AlbumCard per album. If the album list is empty and isLoading is
 * false, nothing appears below the header. The add button only calls onCreateAlbumClick; the
 * dialog state lives in UserCollectionScreen.
 */
@Composable
fun AlbumsSection(
    isLoading: Boolean,
    albums: List<CollectionAlbum>,
    onAlbumClick: (CollectionAlbum) -> Unit,
    onCreateAlbumClick: () -> Unit
) {
    Column(modifier = Modifier.padding(vertical = 16.dp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "收藏冊",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.textPrimary()
            )

            IconButton(
                onClick = onCreateAlbumClick,
                modifier = Modifier.size(24.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Only one skeleton is shown while loading, however many albums later arrive.
        if (isLoading) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                item {
                    AlbumSkeletonView(Modifier.size(140.dp, 200.dp))
                }
            }
        } else {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Each card's click captures its own album, so onAlbumClick receives the album
                // that was tapped.
                items(albums) { album ->
                    AlbumCard(album) { onAlbumClick(album) }
                }
            }
        }
    }
}

/**
 * A scrolling grid with a fixed four columns, used by the wishlist and uploaded-cards views. Each
 * cell is (grid width − 32 dp padding − 3 × 8 dp gaps) / 4 wide, so a 360 dp wide grid gives 76 dp
 * cells. The 100 dp bottom padding lets the last row scroll up past the bottom edge.
 */
@Composable
fun CardGridView(
    cards: List<Card>,
    onCardClick: (Card) -> Unit,
    onCardLongClick: (Card) -> Unit,
    onRetry: () -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 100.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Click and long click are bound per card, so callers receive the Card itself rather than
        // a position.
        items(cards) { card ->
            UserCollectionCardView(
                card = card,
                onClick = { onCardClick(card) },
                onLongClick = { onCardLongClick(card) }
            )
        }
    }
}

/**
 * A grid that is not lazy, used for the collection tab, where it sits inside a LazyColumn item in
 * CollectionContentView. A vertically scrolling lazy grid in that place would get an unbounded
 * height, which Compose rejects. So the rows are built by hand with weights, and every card is
 * composed at once.
 */
@Composable
fun CardsSection(cards: List<Card>, onCardClick: (Card) -> Unit, onCardLongClick: (Card) -> Unit) {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Text(
            text = "收藏小卡",
            modifier = Modifier.padding(bottom = 12.dp),
            color = AppColors.textPrimary(),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )

        // Splits the cards into rows of four; 10 cards give rows of 4, 4 and 2. An empty list
        // gives no rows, but CollectionContentView only calls this when cards is not empty.
        val rows = cards.chunked(4)
        val spacing = 8.dp

        Column(verticalArrangement = Arrangement.spacedBy(spacing)) {
            // Every row uses the same 8 dp gap horizontally that the column uses vertically, so
            // the spacing matches in both directions.
            rows.forEach { rowCards ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(spacing),
                    verticalAlignment = Alignment.Top
                ) {
                    rowCards.forEach { card ->
                        Box(modifier = Modifier.weight(1f)) {
                            UserCollectionCardView(
                                card = card,
                                onClick = { onCardClick(card) },
                                onLongClick = { onCardLongClick(card) }
                            )
                        }
                    }

                    // Fill the remaining cells of an incomplete row
                    repeat(4 - rowCards.size) {
                        // In the 2-card row from the example above, two weighted spacers fill the
                        // last two slots. Those two cards stay as wide as the cards in full rows
                        // instead of each stretching to half the row.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

/**
 * Body of the collection tab. An error replaces everything, including the album strip. Otherwise
 * one LazyColumn holds the albums section first and, below it, a spinner, the empty view or the
 * cards. The spinner appears only while loading with no cards, so a refresh over an existing list
 * keeps the cards on screen. isLoading and isAlbumsLoading are separate, so the strip can still
 * show its skeleton while cards are already listed.
 */
@Composable
fun CollectionContentView(
    isLoading: Boolean,
    error: String?,
    cards: List<Card>,
    albums: List<CollectionAlbum>,
    isAlbumsLoading: Boolean,
    emptyTitle: String,
    emptyMessage: String,
    onCardClick: (Card) -> Unit,
    onAlbumClick: (CollectionAlbum) -> Unit,
    onCreateAlbum: () -> Unit,
    onCardLongClick: (Card) -> Unit,
    onRetry: () -> Unit
) {
    if (error != null) {
        ErrorView(message = error, onRetry = onRetry)
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 100.dp)
        ) {
            item {
                AlbumsSection(
                    isLoading = isAlbumsLoading,
                    albums = albums,
                    onAlbumClick = onAlbumClick,
                    onCreateAlbumClick = onCreateAlbum
                )
            }
            item {
                when {
                    isLoading && cards.isEmpty() -> LoadingView()
                    // The empty view's button starts album creation through onCreateAlbum.
                    cards.isEmpty() -> EmptyCollectionView(
                        title = emptyTitle,
                        message = emptyMessage,
                        onAction = onCreateAlbum
                    )
                    else -> CardsSection(
                        cards = cards,
                        onCardClick = onCardClick,
                        onCardLongClick = onCardLongClick
                    )
                }
            }
        }
    }
}

/**
 * Filters all three lists with the current query, then hands off to the view for the selected tab.
 * Only the selected tab's list is shown, but all three are filtered on every composition.
 * isLoading, error and the empty texts are shared by all tabs, so an error from the view model
 * appears on whichever tab is open.
 */
@Composable
fun ContentSection(
    tab: CollectionTab,
    isLoading: Boolean,
    error: String?,
    collectionCards: List<Card>,
    wishlistCards: List<Card>,
    uploadedCards: List<Card>,
    albums: List<CollectionAlbum>,
    isAlbumsLoading: Boolean,
    contentType: DisplayMode,
    statusFilter: UploadStatus,
    searchQuery: String,
    emptyTitle: String,
    emptyMessage: String,
    onCardClick: (Card) -> Unit,
    onAlbumClick: (CollectionAlbum) -> Unit,
    onCreateAlbum: () -> Unit,
    onContentTypeChange: (DisplayMode) -> Unit,
    onStatusFilterChange: (UploadStatus) -> Unit,
    onCollectionCardLongClick: (Card) -> Unit,
    onWishlistCardLongClick: (Card) -> Unit,
    onRetry: () -> Unit
) {
    // A blank query (empty or only whitespace) passes the list through unchanged. Otherwise a card
    // matches when its name or its type contains the query, ignoring case; the query "ab" matches
    // a card named "Cabin" and one whose type is "AB". Kotlin's lowercase() uses the invariant
    // locale, so the match does not depend on the device language.
    val filteredCollection = if (searchQuery.isBlank()) collectionCards
    else collectionCards.filter {
        it.name.lowercase().contains(searchQuery.lowercase()) ||
            it.type.lowercase().contains(searchQuery.lowercase())
    }

    val filteredWishlist = if (searchQuery.isBlank()) wishlistCards
    else wishlistCards.filter {
        it.name.lowercase().contains(searchQuery.lowercase()) ||
            it.type.lowercase().contains(searchQuery.lowercase())
    }

    // Uploaded cards get the same text filter. The status filter is not applied in this function;
    // it is only passed on to the uploaded view.
    val filteredUploaded = if (searchQuery.isBlank()) uploadedCards
    else uploadedCards.filter {
        it.name.lowercase().contains(searchQuery.lowercase()) ||
            it.type.lowercase().contains(searchQuery.lowercase())
    }

    // Tabs in order: collection, wishlist, uploaded
    when (tab.ordinal) {
        // Dispatch is by ordinal, so reordering CollectionTab changes which view each tab
        // shows. A fourth constant would reach the throwing else branch.
        0 -> {
            CollectionContentView(
                isLoading = isLoading,
                error = error,
                cards = filteredCollection,
                albums = albums,
                isAlbumsLoading = isAlbumsLoading,
                emptyTitle = emptyTitle,
                emptyMessage = emptyMessage,
                onCardClick = onCardClick,
                onAlbumClick = onAlbumClick,
                onCreateAlbum = onCreateAlbum,
                onCardLongClick = onCollectionCardLongClick,
                onRetry = onRetry
            )
        }
        1 -> {
            WishlistContentView(
                isLoading = isLoading,
                error = error,
                cards = filteredWishlist,
                emptyTitle = emptyTitle,
                emptyMessage = emptyMessage,
                onCardClick = onCardClick,
                onCardLongClick = onWishlistCardLongClick,
                onRetry = onRetry
            )
        }
        2 -> {
            // showFilters is computed from the unfiltered uploaded list. The mode selector and
            // status pills therefore stay visible when the search hides every uploaded card, and
            // disappear only when nothing has been uploaded.
            UploadedContentView(
                isLoading = isLoading,
                error = error,
                cards = filteredUploaded,
                showFilters = uploadedCards.isNotEmpty(),
                emptyTitle = emptyTitle,
                emptyMessage = emptyMessage,
                contentType = contentType,
                statusFilter = statusFilter,
                onCardClick = onCardClick,
                onContentTypeChange = onContentTypeChange,
                onStatusFilterChange = onStatusFilterChange,
                onRetry = onRetry
            )
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * A segmented control for DisplayMode with an animated highlight. Segment width comes from the
 * screen width, not from the measured box: (screen width − 32 dp of outer padding) / number of
 * modes. The highlight is inset 2 dp on every side and slides over 300 ms to width × selected
 * index. On a 360 dp screen with two modes each segment is 164 dp, so choosing the second mode
 * moves the highlight to x = 166 dp at 160 dp wide. The layout lines up only when the selector
 * spans the full screen width.
 */
@Composable
fun ContentTypeSelector(
    selectedType: DisplayMode,
    onTypeSelected: (DisplayMode) -> Unit
) {
    val types = DisplayMode.values()
    val selectedIndex = types.indexOf(selectedType)
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val typeWidth = (screenWidth - 32.dp) / types.size.toFloat()

    val indicatorOffset by animateDpAsState(
        targetValue = typeWidth * selectedIndex,
        animationSpec = tween(durationMillis = 300),
        label = "content_type_animation"
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .padding(bottom = 16.dp)
    ) {
        // Background
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(AppColors.background().copy(alpha = 0.1f), RoundedCornerShape(20.dp))
        )

        // Selected indicator
        Box(
            modifier = Modifier
                .width(typeWidth - 4.dp)
                .height(36.dp)
                .offset(x = indicatorOffset + 2.dp, y = 2.dp)
                .background(AppColors.surface(), RoundedCornerShape(18.dp))
        )

        // Tab buttons
        Row(modifier = Modifier.fillMaxWidth()) {
            // Labels sit in boxes of equal weight in declaration order, so segment i covers the
            // same span the highlight reaches at index i. A tap only reports the mode; the
            // highlight moves once selectedType comes back changed.
            types.forEach { type ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)
                        .clickable { onTypeSelected(type) },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = type.title,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        color = if (selectedType == type) AppColors.textPrimary() else AppColors.textSecondary()
                    )
                }
            }
        }
    }
}

/**
 * Keeps no selection of its own: the highlighted tab is whatever selectedTab the caller passes in,
 * and taps are only reported through onTabSelected.
 */
@Composable
fun CustomTabBar(
    selectedTab: CollectionTab,
    onTabSelected: (CollectionTab) -> Unit
) {
    // One segment per CollectionTab constant, in declaration order. That order must match the
    // ordinal dispatch in ContentSection and the empty-text lookup.
    val tabs = CollectionTab.values()
    val selectedIndex = tabs.indexOf(selectedTab)
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val tabWidth = (screenWidth - 32.dp) / tabs.size.toFloat() // Full width minus padding

    // With three tabs on a 360 dp screen each tab is (360 − 32) / 3 ≈ 109.3 dp wide. Choosing the
    // third tab (index 2) animates the offset to about 218.7 dp, and the highlight is drawn at
    // about 220.7 dp after the 2 dp inset.
    val indicatorOffset by animateDpAsState(
        targetValue = tabWidth * selectedIndex,
        animationSpec = tween(durationMillis = 300),
        label = "tab_animation"
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .padding(bottom = 16.dp)
    ) {
        // Background
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .background(AppColors.background().copy(alpha = 0.1f), RoundedCornerShape(20.dp))
        )

        // Selected indicator
        Box(
            modifier = Modifier
                .width(tabWidth - 4.dp)
                .height(36.dp)
                .offset(x = indicatorOffset + 2.dp, y = 2.dp)
                .background(AppColors.surface(), RoundedCornerShape(18.dp))
        )

        // Tab buttons
        Row(modifier = Modifier.fillMaxWidth()) {
            tabs.forEach { tab ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)
                        .clickable { onTabSelected(tab) },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = tab.title,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        color = if (selectedTab == tab) AppColors.textPrimary() else AppColors.textSecondary()
                    )
                }
            }
        }
    }
}

/**
 * Empty state for the collection tab: a 64 dp bookmark icon, the caller's title and message, and a
 * button wired to onAction. Inside a LazyColumn item the fillMaxSize box gets no fixed height, so
 * it takes only the height its content needs.
 */
@Composable
fun EmptyCollectionView(title: String, message: String, onAction: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Default.Bookmarks,
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = AppColors.textSecondary()
            )
            Text(
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.textPrimary(),
                textAlign = TextAlign.Center
            )
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 16.dp),
                fontSize = 14.sp,
                color = AppColors.textSecondary(),
                textAlign = TextAlign.Center
            )
            Button(
                onClick = onAction,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.Accent
                )
            ) {
                Text("開始探索")
            }
        }
    }
}

/**
 * An empty state with no action. The wishlist tab, the uploaded-cards view and the series
 * placeholder each use it with their own icon.
 */
@Composable
fun EmptyStateView(
    icon: ImageVector,
    title: String,
    message: String
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(44.dp),
                tint = AppColors.textSecondary()
            )
            Text(
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.textPrimary(),
                textAlign = TextAlign.Center
            )
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 16.dp),
                fontSize = 14.sp,
                color = AppColors.textSecondary(),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Shows a fixed heading, the error text from the view model and a retry button. All three tabs use
 * it, and UserCollectionScreen's onRetry calls the view model's refresh.
 */
@Composable
fun ErrorView(message: String, onRetry: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Default.ErrorOutline,
                contentDescription = null,
                modifier = Modifier.size(44.dp),
                tint = AppColors.Accent
            )
            Text(
                text = "載入失敗",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.textPrimary()
            )
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 16.dp),
                fontSize = 14.sp,
                color = AppColors.textSecondary(),
                textAlign = TextAlign.Center
            )
            Button(
                onClick = onRetry,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.Accent
                )
            ) {
                Text("重試")
            }
        }
    }
}

/**
 * A selectable pill whose colours depend only on isSelected. clickable comes before background and
 * padding, so the touch area covers the whole padded pill.
 */
@Composable
fun FilterPill(text: String, isSelected: Boolean, onClick: () -> Unit) {
    val backgroundColor = if (isSelected) AppColors.Accent else AppColors.surface()
    val textColor = if (isSelected) AppColors.OnAccent else AppColors.textSecondary()

    Box(
        modifier = Modifier
            .clickable { onClick() }
            .background(backgroundColor, RoundedCornerShape(16.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * A pill-shaped button drawn twice from the same 110 by 48 dp origin. The first layer is a
 * translucent accent box, blurred and scaled up 5 percent, which shows as a glow. The solid button
 * sits on top, and only it reacts to taps. Where the platform does not support Modifier.blur, the
 * glow layer draws as a plain translucent pill.
 */
@Composable
fun FloatingCreateAlbumButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Blurred Shadow Layer
        Box(
            modifier = Modifier
                .size(110.dp, 48.dp)
                .background(AppColors.Accent.copy(alpha = 0.4f), RoundedCornerShape(24.dp))
                .blur(6.dp)
                .scale(1.05f)
        )

        // Main Button
        Box(
            modifier = Modifier
                .size(110.dp, 48.dp)
                .background(AppColors.Accent, RoundedCornerShape(24.dp))
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "建立收藏冊",
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = AppColors.OnAccent
            )
        }
    }
}

/**
 * A centred spinner with a fixed label. The card views show it only while loading when no cards
 * are available yet.
 */
@Composable
fun LoadingView() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(48.dp),
                color = AppColors.Accent,
                strokeWidth = 2.dp
            )
            Text(
                text = "載入中...",
                fontSize = 14.sp,
                color = AppColors.textSecondary()
            )
        }
    }
}

/**
 * One pill per UploadStatus constant, in declaration order. A pill is selected when its status
 * equals selectedStatus; a tap only reports the status, and the highlight follows when the caller
 * passes it back.
 */
@Composable
fun StatusFilterPills(selectedStatus: UploadStatus, onStatusSelected: (UploadStatus) -> Unit) {
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(UploadStatus.values().toList()) { status ->
            FilterPill(
                text = status.label,
                isSelected = selectedStatus == status,
                onClick = { onStatusSelected(status) }
            )
        }
    }
}

/**
 * A back button on the left, a fixed title in the middle, and on the right either a 20 dp spinner
 * while isLoading or a 32 dp spacer. The spacer matches the 32 dp back button so that SpaceBetween
 * keeps the title centred. While loading, the narrower spinner moves the title slightly.
 */
@Composable
fun TopNavigationBar(
    onBack: () -> Unit,
    isLoading: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.size(32.dp)
        ) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "Back"
            )
        }

        Text(
            text = "我的",
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            color = AppColors.textPrimary()
        )

        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = AppColors.Accent,
                strokeWidth = 2.dp
            )
        } else {
            Spacer(modifier = Modifier.size(32.dp))
        }
    }
}
/**
 * Uploaded-cards list for the first display mode. The status pills sit above the content whenever
 * showFilters is set, so they stay visible in the error, loading and empty states too. Below them
 * the states are checked in order: error, loading with no cards, no cards, then the grid. Long
 * presses on uploaded cards do nothing.
 */
@Composable
fun UploadedCardsView(
    isLoading: Boolean,
    error: String?,
    cards: List<Card>,
    showFilters: Boolean,
    emptyTitle: String,
    emptyMessage: String,
    selectedStatus: UploadStatus,
    onCardClick: (Card) -> Unit,
    onStatusSelected: (UploadStatus) -> Unit,
    onRetry: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        if (showFilters) {
            StatusFilterPills(selectedStatus, onStatusSelected)
        }

        when {
            error != null -> {
                ErrorView(
                    message = error,
                    onRetry = onRetry
                )
            }
            isLoading && cards.isEmpty() -> {
                LoadingView()
            }
            cards.isEmpty() -> {
                EmptyStateView(
                    icon = Icons.Default.Upload,
                    title = emptyTitle,
                    message = emptyMessage
                )
            }
            else -> {
                CardGridView(
                    cards = cards,
                    onCardClick = onCardClick,
                    onCardLongClick = { },
                    onRetry = onRetry
                )
            }
        }
    }
}

/**
 * Body of the uploaded tab: an optional mode selector on top, then the view for the selected
 * DisplayMode. The selector and the status pills inside UploadedCardsView both depend on the same
 * showFilters flag, so they appear and disappear together.
 */
@Composable
fun UploadedContentView(
    isLoading: Boolean,
    error: String?,
    cards: List<Card>,
    showFilters: Boolean,
    emptyTitle: String,
    emptyMessage: String,
    contentType: DisplayMode,
    statusFilter: UploadStatus,
    onCardClick: (Card) -> Unit,
    onContentTypeChange: (DisplayMode) -> Unit,
    onStatusFilterChange: (UploadStatus) -> Unit,
    onRetry: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        if (showFilters) {
            ContentTypeSelector(
                selectedType = contentType,
                onTypeSelected = onContentTypeChange
            )
        }

        // The first content type lists uploaded cards, the second one uploaded series
        when (contentType.ordinal) {
            // Dispatch is by ordinal, so reordering DisplayMode swaps these views. A third
            // constant reaches the throwing else branch.
            0 -> {
                UploadedCardsView(
                    isLoading = isLoading,
                    error = error,
                    cards = cards,
                    showFilters = showFilters,
                    emptyTitle = emptyTitle,
                    emptyMessage = emptyMessage,
                    selectedStatus = statusFilter,
                    onCardClick = onCardClick,
                    onStatusSelected = onStatusFilterChange,
                    onRetry = onRetry
                )
            }
            // The second mode always shows a fixed placeholder; the cards, loading and error
            // values are ignored in this branch.
            1 -> {
                EmptyStateView(
                    icon = Icons.Default.GridView,
                    title = "還沒有上傳的系列",
                    message = "系列上傳功能尚未實作"
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/**
 * A card tile with an image area of fixed aspect ratio and the name below it. aspectRatio takes
 * width over height, so a 76 dp wide tile gets an image area of about 117.5 dp tall. Only the
 * first media URL is loaded; a null or empty list shows a placeholder icon instead. The name takes
 * up to two centred lines and is cut with an ellipsis after that.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun UserCollectionCardView(
    card: Card,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    val isPressed = remember { mutableStateOf(false) }

    // combinedClickable sends a tap to onClick and a long press to onLongClick, so one tile serves
    // both navigation and the removal gestures.
    Column(
        modifier = Modifier
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .scale(if (isPressed.value) 0.98f else 1f),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.64705884f)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.background()),
            contentAlignment = Alignment.TopStart
        ) {
            val mediaUrls = card.mediaUrls
            if (mediaUrls.isNullOrEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Image,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = AppColors.textSecondary()
                    )
                }
            } else {
                // The card name doubles as the image's content description, so screen readers
                // announce the card.
                AsyncImage(
                    model = mediaUrls.first(),
                    contentDescription = card.name,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = card.name,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                color = AppColors.textPrimary(),
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Wires UserCollectionViewModel to the stateless views above. It collects every view-model flow,
 * derives the empty-state texts, and turns user actions into view-model calls or into the
 * navigation callbacks it was given.
 */
@Composable
fun UserCollectionScreen(
    onBack: () -> Unit,
    onNavigateToCardDetail: (Card) -> Unit,
    onNavigateToAlbumDetail: (CollectionAlbum) -> Unit,
    viewModel: UserCollectionViewModel = viewModel()
) {
    // Keyed on the view model, so loading starts when the screen enters composition and again only
    // if a different view model instance is passed, not on every recomposition.
    LaunchedEffect(viewModel) { viewModel.loadAllData() }
    // Each collected value recomposes the screen when its flow emits. The lists are passed down
    // unfiltered, and ContentSection does the filtering.
    val selectedTab by viewModel.selectedTab.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val contentType by viewModel.contentType.collectAsState()
    val statusFilter by viewModel.statusFilter.collectAsState()
    val uploadedCards by viewModel.uploadedCards.collectAsState()
    val albums by viewModel.albums.collectAsState()
    val isAlbumsLoading by viewModel.isAlbumsLoading.collectAsState()
    val collectionCards by viewModel.collectionCards.collectAsState()
    val wishlistCards by viewModel.wishlistCards.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()

    // Held with remember rather than rememberSaveable, so an open album dialog is lost on a
    // configuration change.
    var showCreateAlbumDialog by remember { mutableStateOf(false) }
    // This scope belongs to the composition, so a removal still running when the screen leaves
    // composition is cancelled with it.
    val coroutineScope = rememberCoroutineScope()

    // The background is applied before statusBarsPadding, so its colour also fills the area behind
    // the status bar while the content starts below it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background())
            .statusBarsPadding()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            TopNavigationBar(
                onBack = onBack,
                isLoading = isLoading
            )

            CustomTabBar(
                selectedTab = selectedTab,
                onTabSelected = { viewModel.selectTab(it) }
            )

            // Empty-state texts depend on the search query and the current tab
            val queryState = viewModel.searchQuery
            val tabState = viewModel.selectedTab
            // This reads the searchQuery flow's value rather than the collected searchQuery used for
            // filtering. For the query "abc", the title becomes 沒有找到「abc」的結果.
            val emptyTitle = if (queryState.value.isNotEmpty()) {
                "沒有找到「" + queryState.value + "」的結果"
            } else {
                // The index order follows CollectionTab. With an empty query on the wishlist tab
                // (ordinal 1), the title is the second string here.
                when (tabState.value.ordinal) {
                    0 -> "還沒有收藏的小卡"
                    1 -> "還沒有願望清單"
                    2 -> "還沒有上傳的小卡"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // A query of only spaces counts as a query here (isNotEmpty), but ContentSection
            // treats it as no query (isBlank). An empty list under such a query therefore gets the
            // search-miss texts while nothing was filtered out.
            val emptyMessage = if (queryState.value.isNotEmpty()) {
                "請嘗試不同的搜尋詞"
            } else {
                when (tabState.value.ordinal) {
                    0 -> "在小卡詳情頁面點擊書籤圖標來收藏小卡"
                    1 -> "在小卡詳情頁面點擊愛心圖標來添加到願望清單"
                    2 -> "點擊右上角的上傳按鈕來上傳你的小卡"
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // A long press removes the card straight away, with no confirmation, by launching the
            // matching view-model call in the screen's scope. The lists change only when the view
            // model's flows emit again. onCreateAlbum only raises the local dialog flag, and retry
            // calls refresh rather than loadAllData.
            ContentSection(
                tab = selectedTab,
                isLoading = isLoading,
                error = error,
                collectionCards = collectionCards,
                wishlistCards = wishlistCards,
                uploadedCards = uploadedCards,
                albums = albums,
                isAlbumsLoading = isAlbumsLoading,
                contentType = contentType,
                statusFilter = statusFilter,
                searchQuery = searchQuery,
                emptyTitle = emptyTitle,
                emptyMessage = emptyMessage,
                onCardClick = onNavigateToCardDetail,
                onAlbumClick = onNavigateToAlbumDetail,
                onCreateAlbum = { showCreateAlbumDialog = true },
                onContentTypeChange = { viewModel.selectContentType(it) },
                onStatusFilterChange = { viewModel.selectStatusFilter(it) },
                onCollectionCardLongClick = { card ->
                    coroutineScope.launch { viewModel.removeFromCollection(card.id) }
                },
                onWishlistCardLongClick = { card ->
                    coroutineScope.launch { viewModel.removeFromWishlist(card.id) }
                },
                onRetry = { viewModel.refresh() }
            )
        }

        // Floating button for album creation
        if (selectedTab == CollectionTab.COLLECTION) {
            // Drawn after the Column in the same Box, so it floats above the list, 80 dp up from
            // the bottom and 16 dp in from the end.
            FloatingCreateAlbumButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 80.dp),
                onClick = { showCreateAlbumDialog = true }
            )
        }
    }

    // AlbumCreationFlow takes two positional callbacks. The first only closes it; the second
    // reports the new album to the view model and then closes it.
    if (showCreateAlbumDialog) {
        AlbumCreationFlow(
            { showCreateAlbumDialog = false },
            { album ->
                viewModel.onAlbumCreated(album)
                showCreateAlbumDialog = false
            }
        )
    }
}

/**
 * Body of the wishlist tab. It uses the same state order as the uploaded-cards view: error,
 * loading with no cards, no cards, then the four-column grid. Unlike on uploaded cards, long
 * presses are passed through, and UserCollectionScreen turns them into wishlist removals.
 */
@Composable
fun WishlistContentView(
    isLoading: Boolean,
    error: String?,
    cards: List<Card>,
    emptyTitle: String,
    emptyMessage: String,
    onCardClick: (Card) -> Unit,
    onCardLongClick: (Card) -> Unit,
    onRetry: () -> Unit
) {
    when {
        error != null -> {
            ErrorView(
                message = error,
                onRetry = onRetry
            )
        }
        isLoading && cards.isEmpty() -> {
            LoadingView()
        }
        cards.isEmpty() -> {
            EmptyStateView(
                icon = Icons.Default.FavoriteBorder,
                title = emptyTitle,
                message = emptyMessage
            )
        }
        else -> {
            CardGridView(
                cards = cards,
                onCardClick = onCardClick,
                onCardLongClick = onCardLongClick,
                onRetry = onRetry
            )
        }
    }
}
