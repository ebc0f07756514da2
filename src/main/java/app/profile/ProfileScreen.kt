package app.profile

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubbleOutline
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import app.ui.theme.AppColors
import app.ui.components.AvatarView
import app.ui.components.LinkText
import ui.friend.FriendAction
import ui.friend.FriendViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.zalrivel.zalrivel.domain.model.UserProfile
import profile.tabs.JournalTabContent
import ui.profile.components.ProfileTabBar
import ui.profile.components.statsTabContent

// ── Profile Screen ────────────────────────────────────────────────────────────

@Composable
fun ProfileHeaderSection(
    profile: UserProfile?,
    isLoading: Boolean,
    onShareClick: () -> Unit,
    onEditProfileClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Weight 1 gives the text column only the width the avatar leaves free. A long name
            // then ellipsizes instead of pushing the avatar off screen.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                if (isLoading) {
                    // These two bars stand in for the name line and the bio line while loading.
                    Box(Modifier.width(150.dp).height(24.dp).background(AppColors.placeholder, RoundedCornerShape(4.dp)))
                    Box(Modifier.width(200.dp).height(14.dp).background(AppColors.placeholder, RoundedCornerShape(4.dp)))
                } else {
                    // This fallback is used when either the profile or its username is null.
                    val displayName = profile?.username ?: "尚無用戶名稱"
                    Text(
                        text = displayName,
                        style = MaterialTheme.typography.headlineSmall.copy(
                            color = AppColors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )

                    val fandoms = profile?.fandoms
                    // Nothing is emitted for a null or empty list, so the column adds no extra
                    // spacing gap.
                    if (!fandoms.isNullOrEmpty()) {
                        LazyRow(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            modifier = Modifier.padding(vertical = 2.dp)
                        ) {
                            items(fandoms) { tag -> FandomChip(fandom = tag) }
                        }
                    }

                    // Blank covers null, empty and whitespace-only bios, and all of them show the
                    // prompt. The non-null assertions depend on that check having already ruled
                    // out a null profile or bio.
                    val bio = if (profile?.bio.isNullOrBlank()) "點選下方按鈕編輯你的個人資料" else profile!!.bio!!
                    LinkText(
                        text = bio,
                        color = AppColors.textSecondary,
                        style = MaterialTheme.typography.bodySmall.copy(fontSize = 13.sp),
                        modifier = Modifier.padding(top = 4.dp),
                        maxLines = 3
                    )
                }
            }
            if (!isLoading) {
                AvatarView(
                    profile = profile,
                    size = 80,
                    onClick = { onEditProfileClick() },
                    bordered = true,
                    borderColor = AppColors.avatarBorder
                )
            } else {
                // The placeholder circle matches the avatar's 80dp, so the row keeps its height
                // when loading finishes.
                Box(modifier = Modifier.size(80.dp).clip(CircleShape).background(AppColors.placeholder))
            }
        }

        // Placed tags UNDER the name and row
        if (!isLoading && !profile?.tags.isNullOrEmpty()) {
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The assertion depends on the condition above, which rules out a null profile and
                // a null or empty tag list.
                items(profile!!.tags) { tag -> TagChip(tag) }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Editing is disabled while loading. The share button below stays enabled in every
            // state.
            Button(
                onClick = onEditProfileClick,
                modifier = Modifier.weight(1f),
                enabled = !isLoading,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.surface, 
                    contentColor = AppColors.textPrimary
                ),
                content = { Text("編輯個人資料") }
            )
            Button(
                onClick = onShareClick,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.surface, 
                    contentColor = AppColors.textPrimary
                ),
                content = { Text("分享個人資料") }
            )
        }
    }
}


@Composable
fun TagChip(tag: String) {
    Surface(
        shape = RoundedCornerShape(6.dp),
        color = AppColors.textPrimary.copy(alpha = 0.08f)
    ) {
        Text(
            text = tag,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = 11.sp,
                color = AppColors.textPrimary
            )
        )
    }
}

@Composable
fun FandomChip(fandom: String) {
    Surface(
        shape = RoundedCornerShape(4.dp),
        color = AppColors.Accent.copy(alpha = 0.1f)
    ) {
        Text(
            text = fandom,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = 10.sp,
                color = AppColors.Accent
            )
        )
    }
}

@Composable
fun MusicPlayerSection(profile: UserProfile, onClick: () -> Unit) {
    Card(
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.background()),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)
    ) {
        MusicPlayerCardContent(profile)
    }
}

@Composable
fun MusicProviderIcon(type: com.zalrivel.zalrivel.domain.model.MusicProviderType?, size: Dp, modifier: Modifier = Modifier) {
    when (type) {
        // Every provider uses the same note glyph, and only the tint and description differ. The
        // when covers each enum value plus null, so adding a provider type will not compile until
        // it gets a branch here.
        com.zalrivel.zalrivel.domain.model.MusicProviderType.SPOTIFY -> Icon(Icons.Default.MusicNote, contentDescription = "Spotify", modifier = modifier.size(size), tint = Color(0xFF1DB954))
        com.zalrivel.zalrivel.domain.model.MusicProviderType.APPLE_MUSIC -> Icon(Icons.Default.MusicNote, contentDescription = "Apple Music", modifier = modifier.size(size), tint = Color(0xFFFA233B))
        // An unknown or unset provider falls back to the secondary text colour.
        null -> Icon(Icons.Default.MusicNote, contentDescription = "Music", modifier = modifier.size(size), tint = AppColors.textSecondary)
    }
}

/**
 * Renders one of three states: a skeleton on first load, the header with an empty placeholder, or
 * the header with the paged post list.
 */
@Composable
fun ProfileScreen(
    onSignOut: () -> Unit,
    onEditProfileClick: () -> Unit,
    onHeaderClick: () -> Unit,
    onAddFriendClick: () -> Unit,
    onNavigateBack: () -> Unit,
    onGroupSelected: (String) -> Unit,
    onFriendSelected: (String) -> Unit,
    onMusicSelected: (String) -> Unit,
    onPostSelected: (String) -> Unit,
    onActivitySelected: (String) -> Unit,
    profileViewModel: JournalTabViewModel = viewModel(),
    friendViewModel: FriendViewModel = viewModel()
) {
    // Each emission from the view model recomposes the screen, which can move it between the three
    // branches below.
    val profileState = profileViewModel.uiStateFlow.collectAsState()
    val state        by profileState
    val shareRequested = remember { mutableStateOf(false) }
    // The song card opens the Spotify search; the picked track becomes the profile's song
    val showSaveDialog = remember { mutableStateOf(false) }
    val friendUiState = friendViewModel.uiState.collectAsState()
    val scope        = rememberCoroutineScope()
    val clipboard    = LocalClipboardManager.current
    val context      = LocalContext.current


    // Load Immediately upon launching the screen
    LaunchedEffect(Unit) {
        profileViewModel.load()
        friendViewModel.sendAction(FriendAction.RefreshData) // the 好友 badge: requests answered on the friend list since
    }
    // 分享個人資料: the profile's link through the system chooser, as another user's profile shares its own
    LaunchedEffect(shareRequested.value) {
        val id = state.userProfile?.id
        if (shareRequested.value && id != null) context.startActivity(Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "zalrivel://profile/$id"), "分享個人檔案"))
        shareRequested.value = false
    }

    Scaffold(
        topBar = {
            // Friends (badged with the received requests), chats and settings.
            Row(Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
                IconButton(onClick = onNavigateBack) {
                    BadgedBox(badge = { BadgeContent(friendUiState) }) { Icon(Icons.Default.People, contentDescription = "好友") }
                }
                IconButton(onClick = onAddFriendClick) { Icon(Icons.Default.ChatBubbleOutline, contentDescription = "聊天") }
                IconButton(onClick = onEditProfileClick) { Icon(Icons.Default.Settings, contentDescription = "設定") }
            }
        },
        containerColor = AppColors.background()
    ) { pad ->

        Box(Modifier.fillMaxSize()) {
            when {
                // The shimmer skeleton appears only when nothing is loaded yet. Once posts
                // exist, a reload keeps the list on screen and the header shows its own
                // placeholders instead.
                state.isLoading && state.userFeeds.isEmpty() -> {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(pad),
                        contentPadding = PaddingValues(10.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // A fixed count of three skeleton cards is shown, whatever the number of
                        // posts that will arrive.
                        items(3) { ShimmerDiaryCard() }
                    }
                }

                // This branch is reached only when loading is false, because the first branch
                // takes every loading-with-no-posts case. So the header here never shows its
                // skeleton.
                state.userFeeds.isEmpty() -> {
                    var refreshing by remember { mutableStateOf(false) }
                    SwipeRefresh(
                        state = rememberSwipeRefreshState(refreshing),
                        onRefresh = {
                            refreshing = true
                            profileViewModel.load()
                            refreshing = false
                        },
                        modifier = Modifier.fillMaxSize().padding(pad)
                    ) {
                        LazyColumn(contentPadding = PaddingValues(10.dp), modifier = Modifier.fillMaxSize()) {
                            item {
                                with(ProfileInfoCardItem(shareRequested, profileState, onHeaderClick, { showSaveDialog.value = true })) { invoke() }
                            }
                            if (state.selectedTab == ProfileTab.Gallery || state.selectedTab == ProfileTab.Article) {
                                item { BoxWithConstraints(Modifier.fillMaxWidth().height(44.dp)) { with(ProfileTabBar(state.selectedTab, profileViewModel::selectTab)) { invoke() } } }
                                item {
                                    // Shown only after loading has finished with no posts.
                                    EmptyPlaceholder(
                                        icon  = "📓",
                                        title = "還沒有紀錄",
                                        body  = "按下 ＋ 撰寫你的第一篇心情、影評排行或演唱會紀錄吧！",
                                        modifier = Modifier.padding(top = 32.dp)
                                    )
                                }
                            } else {
                                profileTabs(state, profileViewModel, onGroupSelected, onFriendSelected, onMusicSelected, onPostSelected, onActivitySelected)
                            }
                        }
                    }
                }

                else -> {
                    // Each branch remembers its own refreshing flag. Moving between the empty and
                    // non-empty branches starts the flag over.
                    var refreshing by remember { mutableStateOf(false) }
                    SwipeRefresh(
                        state = rememberSwipeRefreshState(refreshing),
                        onRefresh = {
                            refreshing = true
                            profileViewModel.load()
                            refreshing = false
                        },
                        modifier = Modifier.fillMaxSize().padding(pad)
                    ) {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(10.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            item {
                                with(ProfileInfoCardItem(shareRequested, profileState, onHeaderClick, { showSaveDialog.value = true })) { invoke() }
                            }
                            profileTabs(state, profileViewModel, onGroupSelected, onFriendSelected, onMusicSelected, onPostSelected, onActivitySelected)
                            // This spinner follows the post reload.
                            if (state.isLoadingUserFeeds) {
                                item {
                                    Box(Modifier.fillMaxWidth().height(48.dp), Alignment.Center) {
                                        CircularProgressIndicator(color = AppColors.textSecondary, modifier = Modifier.size(24.dp))
                                    }
                                }
                            }
                            // Adds 80dp of scroll room below the last card.
                            item { Spacer(Modifier.height(80.dp)) }
                        }
                    }
                }
            }
        }
    }

    if (showSaveDialog.value) {
        MusicSearchSheet(onDismiss = { showSaveDialog.value = false }, onTrackSelected = { track ->
            val musicTrack = MusicTrack(track.id, track.name, track.artists.firstOrNull()?.name ?: "Unknown", track.album.name,
                track.album.images.firstOrNull()?.url, track.previewUrl, track.externalUrls.spotify, track.durationMs)
            profileViewModel.viewModelScope.launch { saveTrackCoroutine(profileViewModel, musicTrack) }
            showSaveDialog.value = false
        })
    }
}

/**
 * The tab bar under the header and the selected tab's content: the journal grid, the other posts,
 * the collection albums, the activities, or the statistics.
 */
private fun LazyListScope.profileTabs(
    state: ProfileUiState,
    viewModel: JournalTabViewModel,
    onJournalClick: (String) -> Unit,
    onDiscussionClick: (String) -> Unit,
    onMusicClick: (String) -> Unit,
    onAlbumClick: (String) -> Unit,
    onActivityClick: (String) -> Unit
) {
    item { BoxWithConstraints(Modifier.fillMaxWidth().height(44.dp)) { with(ProfileTabBar(state.selectedTab, viewModel::selectTab)) { invoke() } } }
    when (state.selectedTab) {
        // The journal grid of the user's own posts; a tap opens the post.
        ProfileTab.Gallery -> item { JournalTabContent(viewModel = viewModel, isOwnProfile = true, onItemClick = { post -> onJournalClick(post.id) }) }
        ProfileTab.Article -> items(state.userFeeds.filter { it.type != "journal" }) { feed ->
            ProfileListRow(feed.discussion?.title ?: feed.music?.trackName ?: feed.type, "❤ ${feed.likeCount}  💬 ${feed.commentCount}") {
                if (feed.type == "music") onMusicClick(feed.id) else onDiscussionClick(feed.id)
            }
        }
        ProfileTab.Library -> items(state.userCollectionAlbums) { album ->
            ProfileListRow(album.title, "${album.cardCount} 張卡片") { onAlbumClick(album.id) }
        }
        ProfileTab.Events -> items(state.userActivities) { activity -> ProfileListRow(activity.title, activity.startedAt.take(10)) { onActivityClick(activity.id) } }
        ProfileTab.Stats -> item {
            statsTabContent(
                state.userActivityStats, state.userCalendarStats, state.userCardStats,
                state.isLoadingActivityStats, state.isLoadingCalendarStats, state.isLoadingCardStats,
                onCardStatsClick = { viewModel.selectTab(ProfileTab.Library) }
            )
        }
    }
}

@Composable
internal fun ProfileListRow(title: String, subtitle: String, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp)) {
        Text(title, color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(subtitle, color = AppColors.textSecondary, fontSize = 12.sp)
    }
}

/** A grey card standing in for a post while the first load runs. */
@Composable
fun ShimmerDiaryCard() {
    Box(Modifier.fillMaxWidth().height(120.dp).background(AppColors.placeholder, RoundedCornerShape(8.dp)))
}

/** Centred icon, title and body shown when a list has nothing in it. */
@Composable
fun EmptyPlaceholder(icon: String, title: String, body: String, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(icon, fontSize = 40.sp)
        Text(title, style = MaterialTheme.typography.titleMedium.copy(color = AppColors.textPrimary, fontWeight = FontWeight.Bold))
        Text(body, style = MaterialTheme.typography.bodySmall.copy(color = AppColors.textSecondary))
    }
}
