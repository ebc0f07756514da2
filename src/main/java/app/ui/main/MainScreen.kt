/*
 * MainScreen builds the signed-in app shell: a Scaffold whose NavHost switches between feed,
 * collection, journal, profile, audio recording, music and calendar routes, a bottom bar shown
 * only on the four main routes, and creation screens drawn over everything. Deep-link state comes
 * from the DeepLinkViewModel singleton as collected flows. Each LaunchedEffect is keyed on one of
 * those values, navigates when it turns non-null and then calls resetState. One ProfileState view
 * model is created here, handed to the feed, collection and profile screens, and given once to
 * DeepLinkHandler. The selectedTab value chooses which creation screen overlays the Scaffold, and
 * it hides the bottom bar while it is set.
 */
package app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.deeplink.ContentTab
import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkViewModel
import app.navigation.DeepLinkNavigationHandler
import ui.calendar.CalendarViewModel
import app.ui.calendar.UploadEventActivityScreen
import app.ui.collection.ProfileState
import app.ui.collection.post.CollectionPostCreationSheet
import ui.calendar.components.ContentCreationOptionsSheet
import app.ui.components.StatusBarOverlay
import app.ui.discussion.DiscussionCreationScreen
import app.ui.journal.JournalCameraScreen
import ui.feed.FeedMain
import kotlinx.coroutines.launch

/**
 * 應用程式主螢幕
 * 顯示主要的應用程式內容
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun MainScreen(
    onSignOut: () -> Unit,
    deepLinkHandler: DeepLinkHandler
) {
    // Navigation 控制器
    val navController = rememberNavController()
    
    // 獲取當前路由
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is the destination's declared route, so it is the pattern with placeholders such as
    // "{feedId}" rather than the filled-in value. It is null until the NavHost has set its graph,
    // and then no main route matches.
    val currentRoute = navBackStackEntry?.destination?.route
    
    // 協程作用域
    val scope = rememberCoroutineScope()
    
    // DeepLinkViewModel
    val deepLinkViewModel = DeepLinkViewModel.getInstance()
    // Each collectAsState subscribes to its flow and triggers recomposition on change, so the
    // effects below are re-keyed whenever the view model publishes new deep-link data.
    val isSearchingDeepLink by deepLinkViewModel.isSearching.collectAsState()
    val selectedTab by deepLinkViewModel.selectedTab.collectAsState()
    val deepLinkFeedId by deepLinkViewModel.feedId.collectAsState()
    val deepLinkCoordinates by deepLinkViewModel.currentCoordinates.collectAsState()
    val deepLinkContentKind by deepLinkViewModel.currentContentKind.collectAsState()
    val deepLinkLocationId by deepLinkViewModel.currentLocationId.collectAsState()
    val shouldSubmitContent by deepLinkViewModel.shouldSubmitContent.collectAsState()
    // Unlike the values above, this is read through .value instead of collectAsState, and it is
    // only used in showBottomBar.
    val isUploading = deepLinkViewModel.isUploading.value
    
    // 監聽深層連結貼文 ID
    LaunchedEffect(deepLinkFeedId) {
        // A journal "abc" navigates to "journal_detail/abc", a discussion to "discussion_detail/abc".
        deepLinkFeedId?.let { feedId ->
            navController.navigate("${deepLinkViewModel.feedType.value}_detail/$feedId")
            // Resetting after navigating returns the key to null, so a later deep link carrying
            // the same feed id changes the key again and re-runs this effect.
            deepLinkViewModel.resetState()
        }
    }
    
    // 監聽深層連結用戶 ID (app.ui.main.OtherProfileEffect): "u1" opens "other_profile/u1"
    val deepLinkUserId by deepLinkViewModel.userId.collectAsState()
    LaunchedEffect(deepLinkUserId) {
        // reset once routed, as the feed id is: a later MainScreen would route it again before its graph is set
        deepLinkUserId?.let { navController.navigate("other_profile/$it"); deepLinkViewModel.resetState() }
    }

    // 深層連結實體與行事曆項目 (app.ui.main.EntityDetailEffect, EventDetailEffect): ("card", "7") opens
    // "card_detail/7", an unknown type nowhere; ("e1", "event") opens "event_detail/e1/event"
    val deepLinkEntity by deepLinkViewModel.entityDetail.collectAsState()
    LaunchedEffect(deepLinkEntity) {
        deepLinkEntity?.let { (type, id) ->
            if (type in listOf("artist", "series", "card", "group")) navController.navigate("${type}_detail/$id")
            deepLinkViewModel.entityDetail.value = null
        }
    }
    val deepLinkItem by deepLinkViewModel.itemDetail.collectAsState()
    LaunchedEffect(deepLinkItem) {
        deepLinkItem?.let { (itemId, itemType) ->
            navController.navigate("event_detail/$itemId/$itemType")
            deepLinkViewModel.itemDetail.value = null
        }
    }

    // 監聽深層連結位置信息
    LaunchedEffect(deepLinkCoordinates) {
        // Only non-nullness matters here. The coordinates themselves are not passed to the upload
        // route.
        if (deepLinkCoordinates != null) {
            navController.navigate(CalendarRoutes.UPLOAD_EVENT_OR_ACTIVITY)
            deepLinkViewModel.resetState()
        }
    }

    // 監聽深層連結內容類型
    LaunchedEffect(deepLinkContentKind) {
        // The content kind fills the "{feedId}" slot of the music-selection route. For example
        // "photo" gives "<MUSIC_SELECTION>/photo", which reaches the placeholder screen declared
        // below.
        deepLinkContentKind?.let { contentKind ->
            navController.navigate("${FeedRoutes.MUSIC_SELECTION}/$contentKind")
            deepLinkViewModel.resetState()
        }
    }

    // 監聽深層連結地點 ID
    LaunchedEffect(deepLinkLocationId) {
        // As with the feed id, only the first element of the pair becomes part of the route, for
        // example "location_detail/42".
        deepLinkLocationId?.let { (locationId, _) ->
            navController.navigate("location_detail/$locationId")
            deepLinkViewModel.resetState()
        }
    }

    // 監聽是否需要提交內容
    LaunchedEffect(shouldSubmitContent) {
        // Any non-null submit request sends the user to the feed screen. The request's contents
        // are not used here.
        if (shouldSubmitContent != null) {
            navController.navigate(FeedRoutes.FEED_SCREEN)
            deepLinkViewModel.resetState()
        }
    }

    // 共享的 ProfileState，傳給各子螢幕
    val sharedProfileState: ProfileState = viewModel()
    
    // 獲取 context 以便傳遞給 DeepLinkHandler
    val context = LocalContext.current

    // 只在 MainScreen 初始化時設置 ProfileState（確保只設置一次）
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // 設置共享的 ProfileState 到 DeepLinkHandler
        DeepLinkHandler.setProfileState(sharedProfileState, context)
    }
    
    // 顯示 CalendarView 的處理
    val calendarViewModel = remember { CalendarViewModel.getInstance() }
    // Keyed on currentRoute, so events reload every time the calendar becomes the top destination
    // again, not only on the first visit.
    LaunchedEffect(currentRoute) {
        if (currentRoute == CalendarRoutes.CALENDAR) {
            // 進入日曆界面時，啟動加載事件
            calendarViewModel.loadEventsWithCoordinates()
        }
    }
    
    // 底部導航項目（中間為發佈按鈕）
    val navItems = listOf(
        FeedTab.FEED,
        CollectionTab.COLLECTION,
        PublishTab,
        CalendarRoutes,
        ProfileTab.PROFILE
    )
    
    // 獲取當前路由類型，用於判斷是否顯示底部導航欄
    val isMainRoute = when (currentRoute) {
        "feed",
        "collection",
        "calendar",
        "profile" -> true
        else -> false
    }
    // All three conditions must hold. For example, with currentRoute "calendar" and selectedTab
    // PHOTO the bar is hidden so the camera overlay has the screen.
    val showBottomBar = isMainRoute && selectedTab == null && !isUploading
    
    // In a Box, later children draw on top of earlier ones. This lets StatusBarOverlay and the
    // creation screens below cover the Scaffold and its bottom bar.
    Box(modifier = Modifier.fillMaxSize()) {
        // The bottom bar slot changes the innerPadding given to the content, so the padding
        // shrinks when showBottomBar is false.
        Scaffold(
            bottomBar = {
                if (showBottomBar) {
                    // A plain Row: NavigationBarItem can't be measured for FlowRow's intrinsic widths.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // 跳過 null 項目
                        navItems.filterNotNull().forEach { item ->
                            NavigationBarItem(
                                selected = currentRoute == item.route,
                                onClick = {
                                    val actionHandler = when (item.clickAction) {
                                        // Tabs with this action open the creation menu through the
                                        // view model instead of changing the route.
                                        NavTabClickAction.OPEN_MENU -> {
                                            { deepLinkViewModel.showMenu() }
                                        }
                                        // This is the standard tab-switch pattern. Back-stack
                                        // entries above the start destination are popped with
                                        // their state saved, and the target's saved state is
                                        // restored if it has been visited before.
                                        NavTabClickAction.NAVIGATE_TO_ROUTE -> {
                                            {
                                                navController.navigate(item.route) {
                                                    // Popping to the start destination (FEED_SCREEN)
                                                    // keeps the stack short. Going feed → calendar →
                                                    // profile leaves feed → profile, not three entries.
                                                    popUpTo(navController.graph.startDestinationId) {
                                                        saveState = true
                                                    }
                                                    // This prevents a second copy of a tab that is
                                                    // already on top when the tab is tapped again.
                                                    launchSingleTop = true
                                                    restoreState = true
                                                }
                                            }
                                        }
                                    }
                                    actionHandler.invoke()
                                },
                                icon = {
                                    Icon(if (currentRoute == item.route) item.filledIcon else item.outlinedIcon, contentDescription = item.label)
                                },
                                label = { Text(item.label) },
                                alwaysShowLabel = false // 如果狀態欄和背景顏色衝突，可將 false 改為 true
                            )
                        }
                    }
                }
            }
        ) { innerPadding ->
            // 使用 ConditionalSurface 根據路由決定內容包裝器
            val route = navController.currentBackStackEntryAsState().value?.destination?.route
                ?: FeedRoutes.FEED_SCREEN
            
            // The route falls back to FEED_SCREEN before any back-stack entry exists, which
            // matches the NavHost's start destination, so the wrapper picks the feed's variant on
            // first composition.
            Box(Modifier.padding(innerPadding)) {
                // FEED_SCREEN is also the destination that popUpTo(startDestinationId) pops back
                // to in the bottom-bar handler.
                NavHost(
                    navController = navController,
                    startDestination = FeedRoutes.FEED_SCREEN,
                    // Deep links navigate to "main" to come back to this graph's start.
                    route = "main"
                ) {
                    // 主要頁面們
                    composable(FeedRoutes.FEED_SCREEN) {
                        // The same sharedProfileState instance goes to feed, collection and
                        // profile, so changes made on one screen are seen by the others.
                        FeedMain(navController = navController, profileState = sharedProfileState)
                    }
                    
                    composable(FeedRoutes.COLLECTION_SCREEN) {
                        app.ui.collection.CollectionScreen(navController = navController, profileState = sharedProfileState)
                    }

                    composable(FeedRoutes.JOURNAL_SCREEN) {
                        //WAITS(feed) JournalScreenContainer()
                    }

                    composable(FeedRoutes.PROFILE_SCREEN) {
                        app.profile.ProfileScreen(
                            onSignOut, { navController.navigate("settings") }, { navController.navigate("edit_profile") },
                            { navController.navigate("chat_list") }, { navController.navigate("friend_list") },
                            { navController.navigate("journal_detail/$it") }, { navController.navigate("discussion_detail/$it") }, {},
                            { navController.navigate("album_detail/$it") }, { navController.navigate("event_detail/$it/activity") }
                        )
                    }
                    
                    // Audio Recording Screen
                    composable(
                        route = "${FeedRoutes.AUDIO_RECORDING}/{feedId}",
                        arguments = listOf(navArgument("feedId") { type = NavType.StringType })
                    ) { backStackEntry ->
                        val feedId = backStackEntry.arguments?.getString("feedId") ?: return@composable
                        // viewModel() inside a NavHost destination is scoped to that back-stack
                        // entry, so each recording screen gets its own view model, and it is
                        // cleared when the entry is popped. This line is reached only when a
                        // feedId argument is present. Otherwise the destination renders nothing.
                        //WAITS(feed) val audioRecordingViewModel: AudioRecordingViewModel = viewModel()
                        //WAITS(feed) AudioRecordingScreen(
                            //WAITS(feed) feedId = feedId,
                            //WAITS(feed) navController = navController,
                            //WAITS(feed) viewModel = audioRecordingViewModel
                        //WAITS(feed) )
                    }

                    // Music Selection Screen（音樂功能暫不支援，只顯示提示）
                    composable(
                        route = "${FeedRoutes.MUSIC_SELECTION}/{feedId}",
                        arguments = listOf(navArgument("feedId") { type = NavType.StringType })
                    ) { backStackEntry ->
                        val feedId = backStackEntry.arguments?.getString("feedId")
                        // The placeholder is shown whatever feedId holds, including deep-link
                        // content kinds routed here by the effect above.
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("音樂功能暫不支援")
                        }
                    }

                    // Calendar Screen
                    composable(CalendarRoutes.CALENDAR) {
                        ui.calendar.CalendarScreen(
                            calendarViewModel, { id, type -> navController.navigate("event_detail/$id/$type") }, { navController.navigate("calendar_search") }
                        )
                    }

                    // Detail and secondary destinations (card, series, chat, notifications …)
                    MainNavContent(navController)

                    // Settings (the profile tab's 設定); sign-out needs onSignOut, so it stays in this graph
                    composable("settings") {
                        ui.settings.SettingsComposables.settingsScreen(
                            { navController.popBackStack() }, onSignOut,
                            { navController.navigate("notifications") }, { navController.navigate("blocked_users") },
                            { navController.navigate("my_uploads") }, { navController.navigate("onboarding") })
                    }
                }
                // Pending deep links are routed on this graph, which is set by now.
                DeepLinkNavigationHandler(navController)
            }
        }

        // Placed after the Scaffold so it draws above the screen content.
        StatusBarOverlay()

        // ContentCreationOptionsSheet - 通用內容創建選項
        if (isSearchingDeepLink) {
            // Dismissing clears all deep-link state. Choosing an option passes the tab to
            // selectTab, and the when below renders whichever selectedTab the view model then
            // holds.
            ContentCreationOptionsSheet(
                onDismiss = { deepLinkViewModel.resetState() },
                onOptionSelected = { tab -> deepLinkViewModel.selectTab(tab) }
            )
        }

        // 依選取的選項卡顯示對應的創建畫面
        when (selectedTab) {
            // In every creation branch, backing out only resets state. A successful result resets
            // state and also pops back to the feed, never the feed itself (see PHOTO).
            ContentTab.COLLECTION -> {
                CollectionPostCreationSheet(
                    onBackClick = { deepLinkViewModel.resetState() },
                    onPostCreated = {
                        deepLinkViewModel.resetState()
                        navController.popBackStack(FeedRoutes.FEED_SCREEN, false)
                    },
                    initialContent = null
                )
            }
            ContentTab.PHOTO -> {
                // The fifth argument is the feed id to edit: none here, so the composer creates. A publish pops
                // back to the feed but never the feed itself: an emptied back stack leaves back dead on later screens.
                JournalCameraScreen(
                    { deepLinkViewModel.resetState() },
                    {
                        deepLinkViewModel.resetState()
                        navController.popBackStack(FeedRoutes.FEED_SCREEN, false)
                    },
                    { },
                    { deepLinkViewModel.resetState() },
                    null,
                    null
                )
            }
            // The MUSIC tab opens the discussion creation screen. Its second callback is empty, so
            // that event only closes the screen through the other callbacks.
            ContentTab.MUSIC -> {
                DiscussionCreationScreen(
                    { deepLinkViewModel.resetState() },
                    { },
                    null
                )
            }
            ContentTab.LOCATION -> {
                UploadEventActivityScreen(
                    onBackClick = { deepLinkViewModel.resetState() },
                    onSubmit = { _, _ ->
                        scope.launch {
                            deepLinkViewModel.resetState()
                            navController.popBackStack(FeedRoutes.FEED_SCREEN, false)
                        }
                    }
                )
            }
            // With no tab selected, no creation overlay is drawn and the bottom bar may show
            // again.
            null -> {}
        }
    }
}
