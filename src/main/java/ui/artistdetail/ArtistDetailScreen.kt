/*
 * Renders an artist detail page as a LazyColumn whose content the view model's UI state picks: a
 * loading item, an error view, or a header, card shelf and related-artist row. A sticky top bar is
 * layered over the list in a Box. The list's first-item scroll offset drives two effects: the
 * header fades and drifts by raw pixels, while the top bar fades in from a progress value
 * normalized to 0–1. Follow state is read from and toggled through one FollowManager instance
 * shared by the shelf and the top bar. The bar's info item raises a header menu, and that menu's
 * report action raises report content, each gated by a remembered flag.
 */
package ui.artistdetail

import android.content.Intent

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.ImageNotSupported
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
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
import common.ViewModelResolver

import coil.compose.AsyncImage

import com.zalrivel.zalrivel.domain.model.Artist

import data.FollowManager
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import util.getResizedUrl
import app.carddetail.LoadingIndicatorItem

/**
 * 藝人詳情頁面
 */
@Composable
fun ArtistDetailScreen(
    artistName: String,
    onBack: () -> Unit,
    onNavigateToCard: (String) -> Unit
) {
    // The initializer lambda runs only when the ViewModel store has no instance yet, so the same
    // view model survives recomposition and configuration changes.
    val viewModel: ArtistDetailViewModel = viewModel {
        ArtistDetailViewModel(artistName)
    }
    // Every new emission of uiState recomposes the screen, which re-runs the when branch below and
    // the progress math above.
    val uiState by viewModel.uiState.collectAsState()
    // remember keeps the one instance across recompositions, so both follow callbacks and the
    // following-state read below use the same manager.
    val followManager = remember { FollowManager.getInstance() }
    val followingArtists by followManager.followingArtists.collectAsState()
    
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    
    // showMenu is set from the top bar's info item and cleared by the menu's dismiss callback;
    // showReport is set by the menu's report action and cleared by the report content's close
    // callback.
    var showMenu by remember { mutableStateOf(false) }
    var showReport by remember { mutableStateOf(false) }
    
    // 頂部導覽列的顯示進度：以 Header 高度與收合後高度之差為滾動範圍
    val headerHeight = 250.dp
    val collapsedHeight = 100.dp
    // The header is item 0 only in the content branch, so in the loading or error states this
    // offset tracks the loading or error item instead. Once item 0 scrolls off, the substituted
    // header height is 500px at density 2.0, above the 300px range, so progress stays pinned at 1.
    val pxScrolled = if (listState.firstVisibleItemIndex == 0) {
        listState.firstVisibleItemScrollOffset.toFloat()
    } else {
        with(density) { headerHeight.toPx() }
    }
    // The scroll range is headerHeight minus collapsedHeight, 150dp. At density 2.0 that is 300px,
    // so 150px scrolled gives 0.5 and anything past 300px is clamped to 1. The offset comes from
    // firstVisibleItemScrollOffset while the first item is visible; past it, the full header height is used.
    val stickyEnterProgress = (pxScrolled / with(density) { (headerHeight - collapsedHeight).toPx() }).coerceIn(0f, 1f)
    
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            // Order sets priority: loading wins over error, and error wins over content, so a
            // state that is both loading and failed shows only the indicator.
            when {
                uiState.isLoading -> {
                    item { LoadingIndicatorItem(this) }
                }
                
                uiState.error != null -> {
                    // The !! holds because this branch runs only after the non-null check above;
                    // retry calls loadArtistInfo again, which is expected to push a fresh state
                    // through uiState.
                    item { ErrorView(message = uiState.error!!, onRetry = { viewModel.loadArtistInfo() }) }
                }
                
                else -> {
                    // ArtistHeader gets the raw pixel offset, not the normalized progress, and
                    // converts it with its own range.
                    item {
                        ArtistHeader(
                            artist = uiState.artist,
                            scrollOffset = pxScrolled,
                            onBackClick = {}
                        )
                    }
                    
                    item {
                        ArtistCardShelf(
                            artist = uiState.artist,
                            artistCards = uiState.cards,
                            isLoading = uiState.isLoadingMore,
                            isFollowing = uiState.artist?.id in followingArtists,
                            onCardClick = { onNavigateToCard(it) },
                            onFollowToggle = { followManager.toggleFollow(uiState.artist) },
                            onReload = { viewModel.loadArtistInfo() }
                        )
                    }
                    
                    item {
                        OtherArtistsSection(
                            otherArtists = uiState.relatedArtists,
                            onArtistClick = {}
                        )
                    }
                }
            }
            
            // The 40dp footer spacer is added after the when, so it ends the list in all three
            // states.
            item { Spacer(modifier = Modifier.height(40.dp)) }
        }
        
        // Drawn after the LazyColumn in the same Box, so it sits on top of the list; it receives
        // the clamped progress, not pixels.
        StickyNavigationBar(
            artist = uiState.artist,
            scrollOffset = stickyEnterProgress,
            onBackClick = onBack,
            onFollowClick = { followManager.toggleFollow(uiState.artist) },
            onMenuClick = { showMenu = true },
            modifier = Modifier.align(Alignment.TopCenter)
        )
        
        if (showMenu) {
            ArtistHeaderMenu(uiState.artist, onReportClick = { showReport = true }, onDismiss = { showMenu = false })
        }
        // Shown over everything else in the Box until its close callback clears showReport.
        if (showReport) ViewModelResolver.CollectionReportContent(null, uiState.artist, null, { showReport = false }, viewModel())
    }
}

// ==================== Header 圖片及資訊 ====================
@Composable
fun ArtistHeader(
    artist: Artist?,
    scrollOffset: Float,
    onBackClick: () -> Unit
) {
    val headerHeight = 250.dp
    // The range is in raw pixels, not dp, so the header fades out after 300px on any density: at
    // density 2.0 that is 150dp of scrolling, and at 3.0 it is 100dp.
    val collapseRange = 300f
    val scrollProgress = (scrollOffset / collapseRange).coerceIn(0f, 1f)
    // Shifting the header down by 30% of the offset makes it move up at 70% of the list's speed.
    // For example, 150px scrolled gives translationY 45px and a net rise of 105px.
    val squishProgress = scrollOffset * 0.3f
    
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(headerHeight)
            .graphicsLayer {
                translationY = squishProgress
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // 頭像隨滾動淡出
        if (artist?.avatarUrl != null) {
            // Alpha falls linearly with scroll progress; at 150px scrolled the avatar is at alpha
            // 0.5.
            AsyncImage(
                model = getResizedUrl(200, artist.avatarUrl),
                contentDescription = artist.name,
                modifier = Modifier
                    .size(100.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .alpha(1f - scrollProgress),
                contentScale = ContentScale.Crop
            )
        } else {
            // 沒有頭像時的預設圖
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.surfaceVariant)
                    .alpha(1f - scrollProgress)
            ) {
                // The placeholder icon stays centered in the same 100dp rounded box, so the layout
                // matches the avatar case.
                Icon(
                    imageVector = Icons.Default.Person,
                    contentDescription = null,
                    tint = AppColors.textMuted,
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center)
                )
            }
        }
        
        Spacer(modifier = Modifier.height(12.dp))
        
        // While artist is null the name falls back to an empty string, so the text slot keeps its
        // place in the column.
        Text(
            text = artist?.name ?: "",
            fontSize = 32.sp,
            lineHeight = 38.sp,
            fontWeight = FontWeight.Bold,
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .alpha(1f - scrollProgress.coerceIn(0f, 1f))
        )
        
        // 只在有生日時顯示
        artist?.birthday?.let { birthday ->
            Spacer(modifier = Modifier.height(4.dp))
            // The birthday is shown as given, with no formatting, after a fixed prefix.
            Text(
                text = "生日 $birthday",
                style = AppTypography.body1,
                color = AppColors.textMuted,
                modifier = Modifier.alpha(1f - scrollProgress.coerceIn(0f, 1f))
            )
        }
    }
}

// ==================== 頂部導覽列 ====================
@Composable
fun StickyNavigationBar(
    artist: Artist?,
    scrollOffset: Float,
    onBackClick: () -> Unit,
    onFollowClick: () -> Unit,
    onMenuClick: () -> Unit,
    modifier: Modifier
) {
    // Used only to start the share chooser from the dropdown.
    val context = LocalContext.current
    // menuExpanded is local to the bar and separate from the screen's showMenu; the info item
    // closes this dropdown before asking the screen to open its own menu.
    var menuExpanded by remember { mutableStateOf(false) }
    
    // 進度超過 0.2 才開始顯示
    val backgroundAlpha by animateFloatAsState(
        targetValue = if (scrollOffset > 0.2f) ((scrollOffset - 0.2f) * 2.5f).coerceIn(0f, 1f) else 0f,
        animationSpec = tween(durationMillis = 300)
    )
    // The text reaches full opacity sooner than the background: at progress 0.4 the background
    // target is 0.5 and the text target is 0.6. Full opacity arrives near 0.533 for the text and
    // at 0.6 for the background. The tweens smooth out jumps, such as the jump to 1 when the
    // header leaves the list.
    val contentAlpha by animateFloatAsState(
        targetValue = if (scrollOffset > 0.2f) ((scrollOffset - 0.2f) * 3f).coerceIn(0f, 1f) else 0f,
        animationSpec = tween(durationMillis = 200)
    )
    
    // The background colour keeps its hue and only its alpha animates, so at progress 0.2 or below
    // the bar is transparent over the header. The 2dp shadow appears once backgroundAlpha passes
    // 0.1, which at rest is progress above 0.24.
    Surface(
        modifier = modifier,
        color = AppColors.background.copy(alpha = backgroundAlpha),
        shadowElevation = (if (backgroundAlpha > 0.1f) 2 else 0).dp
    ) {
        // statusBarsPadding insets only the row's contents, so the Surface colour still extends
        // behind the status bar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackClick) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                    tint = AppColors.textPrimary
                )
            }
            
            // weight(1f) makes the name take all width left between the back button and the
            // trailing icons, pushing them to the end; long names are cut to one line with an
            // ellipsis.
            Text(
                text = artist?.name ?: "",
                style = AppTypography.subtitle1,
                color = AppColors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f)
                    .alpha(contentAlpha)
            )
            
            IconButton(onClick = onFollowClick) {
                Icon(
                    imageVector = Icons.Default.FavoriteBorder,
                    contentDescription = null,
                    tint = AppColors.textPrimary
                )
            }
            
            // The Box anchors the DropdownMenu to the overflow button so it opens at that button.
            Box {
                IconButton(onClick = { menuExpanded = true }) {
                    Icon(
                        imageVector = Icons.Default.MoreVert,
                        contentDescription = "更多選項",
                        tint = AppColors.textPrimary
                    )
                }
                DropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { menuExpanded = false }
                ) {
                    // Shares only the artist name as plain text, or empty text while artist is
                    // null; the chooser is created with no title.
                    DropdownMenuItem(
                        text = { Text("分享") },
                        onClick = {
                            menuExpanded = false
                            val intent = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, artist?.name ?: "")
                            }
                            context.startActivity(Intent.createChooser(intent, null))
                        }
                    )
                    // Closes this dropdown first, then hands off to onMenuClick, which in the
                    // screen sets showMenu.
                    DropdownMenuItem(
                        text = { Text("資訊") },
                        onClick = {
                            menuExpanded = false
                            onMenuClick()
                        }
                    )
                }
            }
        }
    }
}

// ==================== 其他成員 ====================
@Composable
fun OtherArtistsSection(
    otherArtists: List<Artist>,
    onArtistClick: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = "其他成員",
            style = AppTypography.subtitle1,
            color = AppColors.textPrimary
        )
        
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Keys must be unique within the row; LazyRow throws if two artists share an id.
            items(
                items = otherArtists,
                key = { it.id }
            ) { artistItem ->
                ArtistRecommendationCard(
                    artist = artistItem,
                    onClick = { onArtistClick(artistItem.id) }
                )
            }
        }
    }
}

/**
 * Renders one 80dp-wide clickable cell with a circular avatar over a single-line, ellipsized name.
 * When avatarUrl is null a fixed fallback model is passed, and the surfaceVariant background fills
 * the circle whenever no image is drawn.
 */
@Composable
fun ArtistRecommendationCard(
    artist: Artist,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .width(80.dp)
            .clickable { onClick() },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        AsyncImage(
            model = artist.avatarUrl?.let { getResizedUrl(200, it) } ?: "",
            contentDescription = artist.name,
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .background(AppColors.surfaceVariant),
            contentScale = ContentScale.Crop
        )
        
        Text(
            text = artist.name,
            style = AppTypography.body1,
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

// ==================== 空狀態 ====================
@Composable
fun EmptyStateView(onLaunchFirmware: () -> Unit) {
    // Shows a centered icon, two messages and a reload button stacked 16dp apart; the button calls
    // onLaunchFirmware as given.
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
            tint = AppColors.textMuted
        )
        
        Text(
            text = "哎呀！該偶像目前沒有小卡",
            style = AppTypography.subtitle1,
            color = AppColors.textSecondary
        )
        
        Text(
            text = "稍後再來看看或上傳你的小卡吧！",
            style = AppTypography.body2,
            color = AppColors.textMuted
        )
        
        // The icon, 8dp spacer and label are laid out in the Button's row content.
        Button(
            onClick = onLaunchFirmware,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.primary
            )
        ) {
            Icon(
                imageVector = Icons.Default.Refresh,
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text("重新載入")
        }
    }
}

// ==================== 錯誤狀態 ====================
@Composable
fun ErrorView(message: String, onRetry: () -> Unit) {
    // The fixed title sits above the caller's message, which is centered so long error text wraps
    // evenly. In the screen, the retry button reruns loadArtistInfo.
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
            tint = AppColors.Danger
        )
        
        Text(
            text = "載入失敗",
            style = AppTypography.subtitle1,
            color = AppColors.textPrimary
        )
        
        Text(
            text = message,
            style = AppTypography.body2,
            color = AppColors.textSecondary,
            textAlign = TextAlign.Center
        )
        
        Button(
            onClick = onRetry,
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.primary
            )
        ) {
            Text("重試")
        }
    }
}
