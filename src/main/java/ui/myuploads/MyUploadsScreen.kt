/*
 * Renders a screen of uploaded cards from MyUploadsViewModel's uiState, which is collected once
 * and read on every recomposition. A top bar gives back and refresh actions. A row of status pills
 * shows per-status counts taken from allCards, and a tap on a pill goes to updateStatusFilter.
 * Below the pills, exactly one of loading, error, empty or grid content is shown. In the grid each
 * cell overlays a StatusIndicator on a SimpleCardItem, and a tap on a card navigates by its id.
 */
package ui.myuploads

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.VerificationStatus
import app.ui.theme.AppColors

/**
 * æˆ‘çš„ä¸Šå‚³é é¢ï¼ˆæœ‰ç‹€æ…‹ç‰ˆæœ¬ï¼‰
 *
 * æ•´åˆ ViewModel å’Œ UI çµ„ä»¶
 *
 * @param navController å°èˆªæ§åˆ¶å™¨
 * @param viewModel MyUploadsViewModel
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyUploadsScreen(
    navController: NavController,
    viewModel: MyUploadsViewModel = viewModel()
) {
    // collectAsState subscribes to the view model's state flow, so each new uiState value
    // recomposes this function and everything below reads the latest snapshot through the
    // delegated state.
    val state by viewModel.uiState.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background())
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // é ‚éƒ¨æ¬„
        TopAppBar(
            title = {
                Text(
                    text = "\u6211\u7684\u4e0a\u50b3",
                    style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                    color = AppColors.textSecondary()
                )
            },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    // The back button only pops the navigation back stack and leaves the view
                    // model's state untouched.
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "\u8fd4\u56de",
                        tint = AppColors.textSecondary()
                    )
                }
            },
            actions = {
                IconButton(onClick = { viewModel.refresh() }) {
                    // Refresh hands the reload to the view model; the screen reacts only through
                    // later uiState values such as isLoading, errorMessage and the card lists.
                    Icon(
                        imageVector = Icons.Default.Refresh,
                        contentDescription = null,
                        tint = AppColors.textSecondary()
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = AppColors.background()
            )
        )

        // ç‹€æ…‹ç¯©é¸æ¨™ç±¤
        val selectedStatus = state.selectedStatus
        // remember keyed on viewModel keeps one bound function reference for as long as the same
        // view model instance is passed, so StatusFilterSection receives an equal callback on each
        // recomposition instead of a fresh one.
        val onStatusSelected = remember(viewModel) { viewModel::updateStatusFilter }
        val allCards = state.allCards
        // Counts come from allCards, not filteredCards, so every pill shows its total whatever
        // filter is selected. PUBLISHED counts VERIFIED cards. For example, 5 cards with 2 PENDING
        // and 3 VERIFIED give ALL 5, PENDING 2, PUBLISHED 3, RETURNED 0 and REJECTED 0. mapOf
        // keeps insertion order, which sets the pill order.
        val statusCounts = mapOf(
            Pair(UploadStatus.ALL, allCards.size),
            Pair(UploadStatus.PENDING, allCards.count { it.effectiveStatus == VerificationStatus.PENDING }),
            Pair(UploadStatus.PUBLISHED, allCards.count { it.effectiveStatus == VerificationStatus.VERIFIED }),
            Pair(UploadStatus.RETURNED, allCards.count { it.effectiveStatus == VerificationStatus.RETURNED }),
            Pair(UploadStatus.REJECTED, allCards.count { it.effectiveStatus == VerificationStatus.REJECTED })
        )

        StatusFilterSection(
            selectedStatus = selectedStatus,
            onStatusSelected = onStatusSelected,
            statusCounts = statusCounts
        )

        // å…§å®¹å€åŸŸ
        when {
            // The spinner replaces content only when nothing has loaded yet. A refresh while cards
            // are already present falls through to the later branches, so the existing grid stays
            // visible.
            state.isLoading && state.allCards.isEmpty() -> {
                LoadingContent()
            }

            state.errorMessage != null -> {
                // The branch condition has already seen a non-null message, so the fallback text
                // applies only if this second read of errorMessage returns null; the elvis also
                // gives ErrorContent a non-null String.
                val message = state.errorMessage ?: "\u672a\u77e5\u932f\u8aa4"
                // The retry lambda is remembered per view model, like the filter callback, and it
                // does the same work as the top bar's refresh button.
                val onRetry = remember(viewModel) { { viewModel.refresh() } }
                ErrorContent(
                    message = message,
                    onRetry = onRetry
                )
            }

            // filteredCards is computed here and again for the grid, so the filter is computed twice
            // per composition.
            state.filteredCards.isEmpty() -> {
                // The empty message depends on the selected status, so an empty filter result
                // reads differently from having no cards at all.
                EmptyContent(state.selectedStatus)
            }

            else -> {
                // The grid is reached only when loading has data, there is no error and the
                // filtered list has at least one card.
                UploadedCardsGrid(
                    cards = state.filteredCards,
                    navController = navController
                )
            }
        }
    }
}

/**
 * ç‹€æ…‹ç¯©é¸å€åŸŸ
 *
 * é¡¯ç¤ºå¯æ»¾å‹•çš„ç‹€æ…‹ç¯©é¸æ¨™ç±¤åˆ—
 *
 * @param selectedStatus ç•¶å‰é¸ä¸­çš„ç‹€æ…‹
 * @param onStatusSelected ç‹€æ…‹é»æ“Šå›èª¿
 * @param statusCounts å„ç‹€æ…‹çš„æ•¸é‡ï¼ˆStatus to Countï¼‰
 */
@Composable
fun StatusFilterSection(
    selectedStatus: UploadStatus,
    onStatusSelected: (UploadStatus) -> Unit,
    statusCounts: Map<UploadStatus, Int>
) {
    // The row lays out one pill per map entry, with 8dp between pills and 16dp horizontal padding
    // around the row.
    LazyRow(
        modifier = Modifier.padding(vertical = 12.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each map entry becomes a Pair that is destructured into status and count. No key is
        // given, so pills are identified by their position in the list.
        items(statusCounts.toList()) { (status, count) ->
            StatusFilterPill(
                status = status,
                count = count,
                selected = selectedStatus == status,
                onClick = { onStatusSelected(status) }
            )
        }
    }
}

/**
 * ç‹€æ…‹ç¯©é¸æ¨™ç±¤
 *
 * @param status ç‹€æ…‹
 * @param count æ•¸é‡
 * @param selected æ˜¯å¦é¸ä¸­
 * @param onClick é»æ“Šå›èª¿
 */
@Composable
fun StatusFilterPill(
    status: UploadStatus,
    count: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The colour choices for background, text and border switch together on selected, so a
    // selected pill is a solid primary-coloured shape with white text.
    val backgroundColor = when {
        selected -> AppColors.Primary
        else -> AppColors.surface()
    }

    val textColor = when {
        selected -> Color.White
        else -> AppColors.textPrimary()
    }

    val borderColor = when {
        selected -> AppColors.Primary
        else -> AppColors.border()
    }

    // The clip, the border and the Surface shape all use the same 20dp rounded shape, so the
    // outline and the fill follow the same corners.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .border(1.dp, borderColor, RoundedCornerShape(20.dp)),
        shape = RoundedCornerShape(20.dp),
        color = backgroundColor
    ) {
        // The when covers every UploadStatus with no else, so adding a new enum value fails to
        // compile here until it gets a label; EmptyContent has the same rule.
        val label = when (status) {
            UploadStatus.ALL -> "\u5168\u90e8"
            UploadStatus.PENDING -> "\u5be9\u6838\u4e2d"
            UploadStatus.PUBLISHED -> "\u5df2\u5be9\u6838"
            UploadStatus.RETURNED -> "\u5df2\u9000\u56de"
            UploadStatus.REJECTED -> "\u5df2\u62d2\u7d55"
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Text(
                text = label,
                style = MaterialTheme.typography.bodyMedium.copy(
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                ),
                color = textColor
            )
            // A zero count hides the "(n)" suffix. For example, RETURNED with 0 cards shows only
            // its label, while ALL with 5 cards shows the label followed by "(5)".
            if (count > 0) {
                // padding(4.dp) on an empty Spacer gives it 4dp on each side, which makes an 8dp
                // gap before the count.
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = "($count)",
                    style = MaterialTheme.typography.bodySmall,
                    color = if (selected) Color.White.copy(alpha = 0.8f) else AppColors.textSecondary()
                )
            }
        }
    }
}

/**
 * ç©ºç‹€æ…‹å…§å®¹
 *
 * ç•¶æ²’æœ‰ç¬¦åˆæ¢ä»¶çš„å°å¡æ™‚é¡¯ç¤º
 *
 * @param status ç•¶å‰é¸ä¸­çš„ç‹€æ…‹
 */
@Composable
fun EmptyContent(status: UploadStatus) {
    val emptyMessage = when (status) {
        UploadStatus.ALL -> "\u9084\u6c92\u6709\u4e0a\u50b3\u4efb\u4f55\u5c0f\u5361"
        UploadStatus.PENDING -> "\u6c92\u6709\u5be9\u6838\u4e2d\u7684\u5c0f\u5361"
        UploadStatus.PUBLISHED -> "\u6c92\u6709\u5df2\u5be9\u6838\u7684\u5c0f\u5361"
        UploadStatus.RETURNED -> "\u6c92\u6709\u5df2\u9000\u56de\u7684\u5c0f\u5361"
        UploadStatus.REJECTED -> "\u6c92\u6709\u5df2\u62d2\u7d55\u7684\u5c0f\u5361"
    }

    // The column fills the remaining space and centres its two lines both ways, inside 32dp
    // padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = emptyMessage,
            color = AppColors.textSecondary(),
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "\u958b\u59cb\u4e0a\u50b3\u4f60\u7684\u5c0f\u5361\u6536\u85cf\u5427",
            color = AppColors.textSecondary(),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * å·²ä¸Šå‚³å°å¡ç¶²æ ¼
 *
 * é¡¯ç¤ºæ‰€æœ‰ç”¨æˆ¶ä¸Šå‚³çš„å°å¡
 *
 * @param cards å°å¡åˆ—è¡¨
 * @param navController å°èˆªæ§åˆ¶å™¨
 */
@Composable
fun UploadedCardsGrid(
    cards: List<Card>,
    navController: NavController
) {
    // With four fixed columns, each cell width is the grid width minus 3 × 4dp spacing, divided by
    // 4. On a 360dp screen, 352dp remains after the 4dp side padding, minus 12dp spacing gives
    // 340dp, so cells are 85dp wide and about 121dp tall at the 0.7 aspect ratio.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 4.dp),
        contentPadding = PaddingValues(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // card.id must be unique within the list, because a duplicate key makes the lazy grid
        // throw. Keys also keep each cell tied to its card when the filter changes the list.
        items(
            cards,
            key = { card -> card.id }
        ) { card ->
            UploadedCardItem(
                card = card,
                onClick = {
                    // å°èˆªåˆ°è³‡æ–™åˆ†æé é¢
                    navController.navigate(Route.analyticsRoute(card.id))
                }
            )
        }
    }
}

/**
 * å·²ä¸Šå‚³çš„å°å¡é …ç›®
 *
 * å°å¡ + ç‹€æ…‹æ¨™è¨˜
 *
 * @param card å°å¡è³‡è¨Š
 * @param onClick é»æ“Šå›èª¿
 */
@Composable
fun UploadedCardItem(
    card: Card,
    onClick: () -> Unit
) {
    // The Box takes its size from SimpleCardItem, whose aspect ratio fixes the cell height, and
    // the indicator is drawn afterwards so it sits on top of the card.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Only this child uses the Box's TopStart default, because the indicator sets its own
        // TopEnd alignment with 4dp inset.
        SimpleCardItem(
            card = card,
            onClick = onClick,
            modifier = Modifier.aspectRatio(0.7f)
        )

        // ç‹€æ…‹æ¨™è¨˜
        StatusIndicator(
            status = card.effectiveStatus,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(4.dp)
        )
    }
}

/**
 * ç‹€æ…‹æ¨™è¨˜
 *
 * é¡¯ç¤ºå°å¡çš„é©—è­‰ç‹€æ…‹
 *
 * @param status é©—è­‰ç‹€æ…‹
 * @param modifier ä¿®é£¾ç¬¦
 */
@Composable
fun StatusIndicator(
    status: VerificationStatus,
    modifier: Modifier
) {
    // The when is an exhaustive expression over VerificationStatus, so a new status fails to
    // compile until it has a colour pair and a label. The content colour is white in every case.
    val (backgroundColor, contentColor) = when (status) {
        VerificationStatus.VERIFIED -> Pair(AppColors.Primary, Color.White)
        VerificationStatus.PENDING -> Pair(Color(0xFFFF9800), Color.White)
        VerificationStatus.RETURNED -> Pair(Color(0xFFFF3B30), Color.White)
        VerificationStatus.REJECTED -> Pair(Color(0xFF8E8E93), Color.White)
    }

    val label = when (status) {
        VerificationStatus.VERIFIED -> "\u5df2\u5be9\u6838"
        VerificationStatus.PENDING -> "\u5be9\u6838\u4e2d"
        VerificationStatus.RETURNED -> "\u5df2\u9000\u56de"
        VerificationStatus.REJECTED -> "\u5df2\u62d2\u7d55"
    }

    // The caller's modifier carries the alignment and padding, so this badge does not position
    // itself.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        color = backgroundColor
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelSmall,
            color = contentColor
        )
    }
}

/**
 * ç°¡å–®å°å¡é …ç›®ï¼ˆç”¨æ–¼æˆ‘çš„ä¸Šå‚³é é¢ï¼‰
 *
 * @param card å°å¡è³‡è¨Š
 * @param onClick é»æ“Šå›èª¿
 * @param modifier ä¿®é£¾ç¬¦
 */
@Composable
fun SimpleCardItem(
    card: Card,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The caller's modifier, which includes the aspect ratio, is applied first, and clipping to
    // 8dp rounded corners comes after it, so the clip covers the sized surface.
    Surface(
        onClick = onClick,
        modifier = modifier.clip(RoundedCornerShape(8.dp)),
        shadowElevation = 2.dp,
        color = AppColors.surface()
    ) {
        // The card is shown only by its id as text.
        Text(
            text = card.id.toString(),
            modifier = Modifier.padding(4.dp)
        )
    }
}

/**
 * è¼‰å…¥ä¸­å…§å®¹
 */
@Composable
fun LoadingContent() {
    // The Box fills all the space under the filter row and centres a single indeterminate progress
    // indicator.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = AppColors.Primary)
    }
}

/**
 * éŒ¯èª¤å…§å®¹
 *
 * @param message éŒ¯èª¤è¨Šæ¯
 * @param onRetry é‡è©¦å›žèª¿
 */
@Composable
fun ErrorContent(
    message: String,
    onRetry: () -> Unit
) {
    // The layout matches EmptyContent: centred, 32dp padding, with the message above a 16dp gap.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = message,
            color = AppColors.textSecondary(),
            style = MaterialTheme.typography.bodyLarge
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The button only calls onRetry, which MyUploadsScreen supplies as a call to
        // viewModel.refresh; the message stays until a new uiState clears errorMessage.
        Button(
            onClick = onRetry,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.Primary
            )
        ) {
            Text(text = "\u91cd\u8a66")
        }
    }
}
