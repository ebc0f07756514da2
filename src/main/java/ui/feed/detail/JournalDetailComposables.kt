/*
 * Compose UI for a journal detail screen: a floating pair of up/down arrow buttons, the screen
 * scaffold wired to a per-feed view model, and a section listing recommended journals.
 * JournalDetailScreen reads a feed and its related feeds handed over through the shared
 * FeedViewModel singleton. It uses them to seed a JournalDetailViewModel keyed by feedId, and
 * clears that handoff when it leaves composition. The collected uiState drives the top bar, action
 * bar, content and action menu, while pending messages become toasts and are then cleared in the
 * view model. RecommendedJournalsSection shows placeholders while loading, otherwise one card per
 * recommended feed.
 */
package ui.feed.detail

import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.ui.components.FeedActionMenu
import app.ui.theme.AppColors
import ui.feed.FeedViewModel
import com.zalrivel.zalrivel.domain.model.Feed

/**
 * Hiding does not remove the buttons: when isVisible is false the whole box is shifted 100dp down,
 * so it stays composed. Each arrow is enabled and dimmed on its own through showDown and showUp,
 * and the down arrow sits to the left of the up arrow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FloatingNavigationButtons(
    showUp: Boolean,
    showDown: Boolean,
    onUp: () -> Unit,
    onDown: () -> Unit,
    isVisible: Boolean,
    modifier: Modifier
) {
    // Slide the buttons out of view when hidden
    val animatedModifier = modifier
        .animateContentSize(
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioMediumBouncy,
                stiffness = Spring.StiffnessLow
            )
        )
        .then(if (!isVisible) Modifier.offset(y = 100.dp) else Modifier)
    
    val shape = RoundedCornerShape(20.dp)
    Box(
        modifier = animatedModifier
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The shadow comes from the modifier, with clip off and 10% black. shadowElevation is 0dp
        // so the Surface adds no second elevation shadow on top of it.
        Surface(
            modifier = Modifier
                .shadow(
                    elevation = 8.dp, 
                    shape = shape,
                    clip = false,
                    ambientColor = Color.Black.copy(alpha = 0.1f),
                    spotColor = Color.Black.copy(alpha = 0.1f)
                ),
            shape = shape,
            color = AppColors.cardBackground.copy(alpha = 0.95f),
            border = androidx.compose.foundation.BorderStroke(
                width = 0.5.dp,
                color = Color.White.copy(alpha = 0.2f)
            ),
            shadowElevation = 0.dp
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp)
            ) {
                // Down arrow
                IconButton(
                    onClick = onDown,
                    enabled = showDown,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                ) {
                    // A disabled arrow keeps its place but drops to 30% of the onSurface color, so
                    // the row's width does not change between states.
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = "Next article",
                        tint = if (showDown) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f),
                        modifier = Modifier.size(24.dp)
                    )
                }
                
                // Up arrow
                IconButton(
                    onClick = onUp,
                    enabled = showUp,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                ) {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowUp,
                        contentDescription = "Previous article",
                        tint = if (showUp) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f),
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}

/**
 * Entry point for one feed's detail page. The handoff from FeedViewModel must be read before the
 * view model is created, because it only seeds a new instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JournalDetailScreen(
    feedId: String,
    navController: NavController
) {
    // Shared feed state holding the feed opened from the list
    val feedViewModel = remember { FeedViewModel.getInstance() }
    
    // Get the current feed from FeedViewModel if available
    val initialFeed = feedViewModel.journalFeed
    // A missing related list becomes empty, so the view model always receives a non-null list.
    val relatedFeeds = feedViewModel.relatedFeeds ?: emptyList()
    
    // Records whether the screen opened with a preloaded feed or will rely on the id alone.
    android.util.Log.d("JournalDetailScreen", "Creating ViewModel for feedId: $feedId, hasInitialFeed: ${initialFeed != null}")
    
    // Initializer that seeds the view model with the initial feed and related feeds if available
    val initializer: CreationExtras.() -> JournalDetailViewModel = remember(feedId, initialFeed, relatedFeeds) {
        {
            // This lambda runs only when the store holds no view model under this feedId.
            // Recomposing with a different initialFeed rebuilds the lambda but does not reach an
            // instance that already exists.
            JournalDetailViewModel(
                initialFeedId = feedId,
                initialFeed = initialFeed,
                initialRelatedFeeds = relatedFeeds
            )
        }
    }
    
    // Composing this screen with no ViewModelStoreOwner in scope throws instead of continuing
    // without a store.
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    
    // Keying by feedId gives each feed its own instance in the same store. Returning to an id
    // reuses its instance, while a new id creates a fresh one from the initializer.
    val viewModel: JournalDetailViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        key = feedId,
        initializer = initializer
    )
    
    // Clear temporary feed data when leaving this screen
    DisposableEffect(feedId) {
        // Runs when the screen leaves composition or feedId changes. This keeps the handed-over
        // feed from seeding the view model of a later, different feed.
        onDispose {
            feedViewModel.journalFeed = null; feedViewModel.relatedFeeds = null
        }
    }
    
    // Every uiState emission recomposes the scaffold and the action menu below.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    
    // Show pending messages from the view model
    LaunchedEffect((uiState.error ?: uiState.deleteSuccessMessage)) {
        (uiState.error ?: uiState.deleteSuccessMessage)?.let { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            // The effect restarts only when its key changes, so clearing the message lets
            // identical text trigger a toast again later. An error outranks a success message;
            // once the error clears, the key switches to the success message and that one shows
            // next.
            viewModel.clearMessage()
        }
    }
    
    // One flag shared by the top bar, which opens the menu, and FeedActionMenu, which is shown by
    // it and closes it on dismiss.
    var showMenu by remember { mutableStateOf(false) }
    
    // Camera launcher; the captured result is handled by the view model
    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture()
    ) { success ->
        viewModel.onPhotoCaptured(success)
    }
    
    // Top bar visibility and last scroll offset
    var isTopBarVisible by remember { mutableStateOf(true) }
    var lastScrollOffset by remember { mutableStateOf(0f) }
    
    // State flows down into the three slots. The content slot reports top-bar visibility changes
    // back through the callback, which recomposes the top bar with the new value.
    Scaffold(
        topBar = {
            JournalDetailTopBar(
                navController = navController,
                isMenuExpanded = showMenu,
                onMenuExpandedChange = { showMenu = it }
            )
        },
        bottomBar = {
            JournalActionBar(
                uiState = uiState,
                viewModel = viewModel,
                context = context,
                imagePickerLauncher = imagePickerLauncher
            )
        },
        content = {
            JournalDetailContent(
                uiState = uiState,
                viewModel = viewModel,
                context = context,
                navController = navController,
                scope = scope,
                showTopBar = isTopBarVisible,
                onTopBarVisibilityChange = { isTopBarVisible = it }
            )
        },
        containerColor = AppColors.background
    )

    // The action menu is composed only once the feed is loaded. Edit is offered only when the
    // feed's userId equals the current user; otherwise FeedActionMenu's edit action (onDelete) is null.
    uiState.currentFeed?.let { feed ->
        FeedActionMenu(
            feed = feed,
            visible = showMenu,
            onDismiss = { showMenu = false },
            // Only the owner may edit the journal
            onDelete = if (feed.userId == uiState.currentUserId) {
                {
                    // The menu is closed before navigating, so it is not still open when the user
                    // comes back from the edit screen.
                    showMenu = false
                    // The edit route carries only the feed id.
                    navController.navigate("edit_journal/${feed.id}")
                }
            } else null,
            onSuccess = { navController.popBackStack() }
        )
    }
}

/**
 * Composes nothing when the list is empty and no load is running. Loading takes precedence, so a
 * non-empty list is hidden while isLoadingRecommendations is true.
 */
@Composable
fun RecommendedJournalsSection(
    recommendedJournals: List<Feed>,
    isLoadingRecommendations: Boolean,
    onJournalClick: (Feed) -> Unit
) {
    // For example, an empty list with loading true still shows the card and the title, with
    // placeholders under them.
    if (recommendedJournals.isNotEmpty() || isLoadingRecommendations) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = AppColors.cardBackground
            )
        ) {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                Text(
                    text = "More from this journal",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold
                )
                
                Spacer(modifier = Modifier.height(16.dp))
                
                // Exactly three shimmer placeholders are shown whatever the final count will be.
                // Each is followed by an 8dp spacer, including the last.
                if (isLoadingRecommendations) {
                    // Show shimmer loading placeholders
                    repeat(3) {
                        JournalCardShimmer()
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                } else {
                    recommendedJournals.forEachIndexed { index, recommendedFeed ->
                        RecommendedJournalCard(
                            feed = recommendedFeed,
                            onClick = { onJournalClick(recommendedFeed) }
                        )
                        // Spacers go only between cards: with three feeds, indices 0 and 1 get one
                        // and index 2 does not, so there is no trailing gap.
                        if (index < recommendedJournals.size - 1) {
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }
                }
            }
        }
    }
}
