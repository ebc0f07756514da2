/*
 * Registers the main graph's detail and secondary destinations, each a route pattern mapped to a
 * screen composable. Each destination reads its path or query arguments from its back stack entry.
 * It wires the screen's callbacks either to popBackStack or to navigate with a route string built
 * here, so destinations find each other only by matching text, and renaming a pattern means
 * changing every navigate call that builds it. Some screens are handed the controller itself
 * instead of callbacks. Only the add-members flow touches another entry's state: it reloads the
 * chat room's view model beneath it before popping.
 */
package app.ui.main

import app.profile.OtherUserProfileScreen
import app.profile.EditProfileScreen
import app.seriesdetail.SeriesDetailScreen
import ui.settings.BlockedUsersScreen
import app.ui.callbacks.UploadCardScreen as CardUploadScreen
import ui.artistdetail.ArtistDetailScreen
import ui.calendar.CalendarCommentDetailScreen
import ui.calendar.CalendarParticipantsScreen
import calendar.LeaderboardScreen
import app.ui.calendar.UploadEventActivityScreen
import ui.calendar.CalendarViewModel
import ui.calendar.EventDetailScreen
import ui.calendar.SearchScreen
import app.carddetail.CardDetailScreen
import ui.chat.ChatListScreen
import ui.chat.ChatRoomScreen
import ui.chat.CreateOrNavigateChatScreen
import ui.chat.NewChatScreen
import ui.collection.album.AlbumDetailScreen
import app.ui.imagesearch.ImageSearchScreen
import app.search.CardSearchScreen
import ui.collection.usercollection.UserCollectionScreen
import ui.feed.detail.CommentPlaceholder
import ui.feed.FeedSearchScreen
import ui.feed.detail.JournalDetailScreen
import ui.feed.detail.DiscussionDetailScreen
import ui.friend.FriendListScreen
import ui.groupdetail.GroupDetailScreen
import app.notification.NotificationScreen
import app.ui.onboarding.OnboardingScreen
import ui.collection.post.PostDetailScreen
import ui.myuploads.MyUploadsScreen
import verification.VerificationScreen
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import java.util.UUID
import kotlinx.coroutines.launch

/** The detail and secondary destinations of MainScreen's graph. */
fun NavGraphBuilder.MainNavContent(
    navController: NavHostController
) {

        // Back from the profile editor is a plain pop; nothing is handed to the screen underneath.
        composable("edit_profile") {
            EditProfileScreen(onBack = { navController.popBackStack() })
        }

        // My uploads receives the controller itself rather than callbacks.
        composable("my_uploads") {
            MyUploadsScreen(navController)
        }

        composable("onboarding") {
            OnboardingScreen(
                onBackClick = { navController.popBackStack() }
            )
        }

        // groupId is a required path segment, so navigating here needs a concrete id, as in
        // group_detail/42.
        composable("group_detail/{groupId}") { backStackEntry ->
            val groupId = backStackEntry.arguments?.getString("groupId")
            // A null argument renders nothing rather than failing, leaving a blank destination;
            // the same guard recurs in the other id-keyed routes below.
            if (groupId != null) {
                // The upload callback builds upload_card with only groupId, so the upload form
                // opens with that group preset and with seriesId and artistIds null.
                GroupDetailScreen(
                        groupId = groupId,
                        onBack = { navController.popBackStack() },
                        onCardClick = { cid -> navController.navigate("card_detail/$cid") },
                        onSeriesClick = { s -> navController.navigate("series_detail/${s.id}") },
                        onArtistClick = { a -> navController.navigate("artist_detail/${a.id}") },
                        onUploadClick = { gid -> navController.navigate("upload_card?groupId=$gid") }
                )
            }
        }

        composable("series_detail/{seriesId}") { backStackEntry ->
            val seriesId = backStackEntry.arguments?.getString("seriesId")
            if (seriesId != null) {
                // The series link navigates to series_detail again, pushing a new entry per hop,
                // so back walks through each visited series in turn.
                SeriesDetailScreen(seriesId = seriesId, onBack = { navController.popBackStack() },
                    onNavigateToCard = { cid -> navController.navigate("card_detail/$cid") }, onSeriesClick = { sid -> navController.navigate("series_detail/$sid") })
            }
        }

        composable("artist_detail/{artistId}") { backStackEntry ->
            val artistId = backStackEntry.arguments?.getString("artistId")
            if (artistId != null) {
                // The artist path segment is passed on as artistName; from here the only onward
                // link is to a card.
                ArtistDetailScreen(
                    artistName = artistId,
                    onBack = { navController.popBackStack() },
                    onNavigateToCard = { cid -> navController.navigate("card_detail/$cid") }
                )
            }
        }

        composable("card_detail/{cardId}") { backStackEntry ->
            val cardId = backStackEntry.arguments?.getString("cardId")
            if (cardId != null) {
                // Card detail links out to series, artist and group by the ids the screen
                // supplies, and a link to another card pushes a second card_detail entry on top
                // instead of replacing this one.
                CardDetailScreen(
                    cardId = cardId,
                    onBackClick = { navController.popBackStack() },
                    onCardClick = { id -> navController.navigate("card_detail/$id") },
                    onSeriesClick = { id -> navController.navigate("series_detail/$id") },
                    onArtistClick = { id -> navController.navigate("artist_detail/$id") },
                    onGroupClick = { id -> navController.navigate("group_detail/$id") }
                )
            }
        }

        composable("user_collection") {
            // Albums opened from the user's own collection go to my_album, not album_detail; both
            // routes show AlbumDetailScreen, but my_album passes its id without a null check.
            UserCollectionScreen(
                onBack = { navController.popBackStack() },
                onNavigateToCardDetail = { card -> navController.navigate("card_detail/${card.id}") },
                onNavigateToAlbumDetail = { album -> navController.navigate("my_album/${album.id}") }
            )
        }

        composable("card_search") {
            // Results fan out to the four detail routes while the search entry stays underneath,
            // so back returns to the search screen.
            CardSearchScreen(
                onBackClick = { navController.popBackStack() },
                onNavigateToCard = { id -> navController.navigate("card_detail/$id") },
                onNavigateToSeries = { id -> navController.navigate("series_detail/$id") },
                onNavigateToGroup = { id -> navController.navigate("group_detail/$id") },
                onNavigateToArtist = { id -> navController.navigate("artist_detail/$id") }
            )
        }

        composable("image_search") {
            // Image search gets both the controller and a card callback; only the card link is
            // wired here.
            ImageSearchScreen(
                navController = navController,
                onNavigateToCardDetail = { id -> navController.navigate("card_detail/$id") }
            )
        }

        // All three query arguments are optional nullable strings, so any subset may be given:
        // upload_card?groupId=G yields groupId "G" with null seriesId and artistIds.
        composable(
            route = "upload_card?groupId={groupId}&seriesId={seriesId}&artistIds={artistIds}",
            arguments = listOf(
                navArgument("groupId") { type = NavType.StringType; nullable = true },
                navArgument("seriesId") { type = NavType.StringType; nullable = true },
                navArgument("artistIds") { type = NavType.StringType; nullable = true }
            )
        ) { backStackEntry ->
            val groupId = backStackEntry.arguments?.getString("groupId")
            val seriesId = backStackEntry.arguments?.getString("seriesId")
            val artistIds = backStackEntry.arguments?.getString("artistIds")

            // CardUploadScreen is the import alias of app.ui.callbacks.UploadCardScreen; artistIds
            // arrives as one string and is not split here.
            CardUploadScreen(
                navController = navController,
                initialGroupId = groupId,
                initialSeriesId = seriesId,
                initialArtistIds = artistIds
            )
        }

        composable("album_detail/{albumId}") { backStackEntry ->
            val albumId = backStackEntry.arguments?.getString("albumId")
            if (albumId != null) {
                // album_detail is the album route other screens build, such as other_profile's
                // album link.
                AlbumDetailScreen(
                    collectionId = albumId,
                    onBack = { navController.popBackStack() },
                    onNavigateToCardDetail = { id -> navController.navigate("card_detail/$id") }
                )
            }
        }

        composable("journal_detail/{feedId}") { backStackEntry ->
            val feedId = backStackEntry.arguments?.getString("feedId")
            if (feedId != null) {
                // Journal and discussion details receive the controller and navigate from inside
                // the screen.
                JournalDetailScreen(
                    feedId = feedId,
                    navController = navController
                )
            }
        }

        composable("discussion_detail/{feedId}") { backStackEntry ->
            val feedId = backStackEntry.arguments?.getString("feedId")
            if (feedId != null) {
                DiscussionDetailScreen(
                    feedId = feedId,
                    navController = navController
                )
            }
        }

        // The composers in edit mode (the owner's 編輯貼文): the journal of feedId, the discussion of editFeedId
        for (route in listOf("edit_journal/{feedId}", "create_journal?editFeedId={feedId}")) composable(route, listOf(navArgument("feedId") { type = NavType.StringType; nullable = true })) { backStackEntry ->
            app.ui.journal.JournalCameraScreen({ navController.popBackStack() }, { }, { navController.popBackStack() }, { }, backStackEntry.arguments?.getString("feedId"), null)
        }
        // An event's or activity's 創建討論 opens it with that item attached (eventId or activityId)
        composable("create_discussion?editFeedId={editFeedId}&eventId={eventId}&activityId={activityId}", listOf("editFeedId", "eventId", "activityId").map { navArgument(it) { type = NavType.StringType; nullable = true } }) { backStackEntry ->
            val editFeedId = backStackEntry.arguments?.getString("editFeedId")
            // The second callback pops only when editing, so after creating a new discussion it
            // does nothing. eventId and activityId are forwarded as raw strings; event_detail
            // fills one of them from its item type.
            app.ui.discussion.DiscussionCreationScreen({ navController.popBackStack() }, { if (editFeedId != null) navController.popBackStack() }, null, editFeedId,
                backStackEntry.arguments?.getString("eventId"), backStackEntry.arguments?.getString("activityId"))
        }

        composable("comment_thread/{commentId}") { backStackEntry ->
            val commentId = backStackEntry.arguments?.getString("commentId")
            if (commentId != null) {
                // Comment threads open CommentPlaceholder with the comment id and the controller.
                CommentPlaceholder(
                    commentId = commentId,
                    navController = navController
                )
            }
        }

        composable("chat_list") {
            // New chats go through new_chat, whose popUpTo below relies on this chat_list entry
            // being in the stack.
            ChatListScreen(
                onBackClick = { navController.popBackStack() },
                onChatClick = { chatId -> navController.navigate("chat_room/$chatId") },
                onNewChatClick = { navController.navigate("new_chat") }
            )
        }

        // chat.MessageCallbacks stands nowhere: chat_messages is the chat room's messages, ChatRoomScreen, whose
        // messages carry no cards (onNavigateToCard has nothing to call)
        for (route in listOf("chat_room/{chatId}", "chat_messages/{chatId}")) composable(route) { backStackEntry ->
            val chatId = backStackEntry.arguments?.getString("chatId")
            // Both routes render the same room. Tapping a user opens other_profile, and adding
            // members passes the room's own id on, so the next screen knows which chat to extend.
            if (chatId != null) {
                ChatRoomScreen(
                    chatId = chatId,
                    onNavigateBack = { navController.popBackStack() },
                    onNavigateToUserProfile = { userId -> navController.navigate("other_profile/$userId") },
                    onAddMembersClick = { id -> navController.navigate("add_friend_to_chat/$id") }
                )
            }
        }

        composable("add_friend_to_chat/{chatId}") { backStackEntry ->
            val chatId = backStackEntry.arguments?.getString("chatId")
            if (chatId != null) {
                ui.chat.AddFriendToChatScreen(
                    chatId = chatId,
                    onNavigateBack = { navController.popBackStack() },
                    onMembersAdded = { added ->
                        // The room below keeps the members it loaded, so it loads the chat again (its member count);
                        // a failed add stays, showing its error
                        if (added) {
                            // previousBackStackEntry is the entry below this one, expected to be
                            // the chat room. ViewModelProvider on it returns that entry's
                            // ChatRoomViewModel, creating one if the entry has none. loadChat runs
                            // in that view model's scope, so the coroutine outlives this screen
                            // being popped next. With no previous entry, no reload happens.
                            navController.previousBackStackEntry?.let { ViewModelProvider(it)[ui.chat.ChatRoomViewModel::class.java] }?.run { viewModelScope.launch { loadChat(chatId) } }
                            // The pop comes after the launch, so the reload has been started
                            // before the room becomes visible again.
                            navController.popBackStack()
                        }
                    }
                )
            }
        }

        composable("new_chat") {
            NewChatScreen(
                onBackClick = { navController.popBackStack() },
                onChatCreated = { chatId ->
                    navController.navigate("chat_room/$chatId") {
                        // popUpTo without inclusive removes everything above chat_list, here
                        // new_chat, before pushing the room, so back from the new room lands on
                        // the chat list rather than the new-chat form.
                        popUpTo("chat_list")
                    }
                }
            )
        }

        composable("create_or_navigate_chat/{otherUserId}") { backStackEntry ->
            val otherUserId = backStackEntry.arguments?.getString("otherUserId")
            if (otherUserId != null) {
                // The user id from the path is the value passed in as chatId.
                CreateOrNavigateChatScreen(
                    chatId = otherUserId,
                    onNavigateToChatRoom = { chatId ->
                        navController.navigate("chat_room/$chatId") {
                            // inclusive also removes the create_or_navigate_chat entry itself, so
                            // back from the room skips this hand-off screen and returns to
                            // whatever opened it, such as the other user's profile.
                            popUpTo("create_or_navigate_chat/$otherUserId") { inclusive = true }
                        }
                    },
                    onNavigateBack = { navController.popBackStack() }
                )
            }
        }

        composable("notifications") {
            // Notifications receive the controller and route on their own.
            NotificationScreen(navController)
        }

        // Topic items open journal_detail by the id the screen passes; the view model is the one
        // DeepLinkViewModel.getInstance returns, not one scoped to this entry.
        composable("journal_topic_feed") { ui.feed.JournalTopicFeedScreen({ navController.popBackStack() }, { navController.navigate("journal_detail/$it") }, app.deeplink.DeepLinkViewModel.getInstance()) }

        composable("feed_search") {
            FeedSearchScreen(navController)
        }

        composable("friend_list") {
            // Friends open other_profile by user id.
            FriendListScreen(
                onBackClick = {
                    navController.popBackStack()
                },
                onFriendClick = { userId ->
                    navController.navigate("other_profile/$userId")
                }
            )
        }

        composable("other_profile/{userId}") { backStackEntry ->
            val userId = backStackEntry.arguments?.getString("userId")
            if (userId != null) {
                // The viewModel key includes userId, so the instance in this entry's store is tied
                // to that user. Activity links hard-code the item type, building
                // event_detail/<id>/activity in the shape event_detail expects.
                OtherUserProfileScreen(
                    userId = userId,
                    onBackClick = { navController.popBackStack() },
                    onFriendsClick = { id -> navController.navigate("friend_list") },
                    onChatClick = { id -> navController.navigate("create_or_navigate_chat/$id") },
                    onReportClick = { _ -> },
                    onCardClick = { id -> navController.navigate("card_detail/$id") },
                    onGroupClick = { id -> navController.navigate("group_detail/$id") },
                    onJournalClick = { id -> navController.navigate("journal_detail/$id") },
                    onDiscussionClick = { id -> navController.navigate("discussion_detail/$id") },
                    onAlbumClick = { id -> navController.navigate("album_detail/$id") },
                    onActivityClick = { id -> navController.navigate("event_detail/$id/activity") },
                    viewModel = androidx.lifecycle.viewmodel.compose.viewModel(key = "other_profile_$userId")
                )
            }
        }

        composable("blocked_users") {
            BlockedUsersScreen(navController)
        }

        // itemId must be a UUID string, since UUID.fromString throws IllegalArgumentException on
        // anything else; event_detail builds this route from an id it already parsed. itemType is
        // forwarded unchanged.
        composable("participants/{itemId}/{itemType}") { backStackEntry ->
            val idStr = backStackEntry.arguments?.getString("itemId") ?: ""
            val type = backStackEntry.arguments?.getString("itemType") ?: ""
            val uuid = UUID.fromString(idStr)
            CalendarParticipantsScreen(uuid = uuid, type = type, navController = navController)
        }

        // Takes the same argument shape and parsing as participants; event_detail builds both
        // routes from the same id and type.
        composable("leaderboard/{itemId}/{itemType}") { backStackEntry ->
            val idStr = backStackEntry.arguments?.getString("itemId") ?: ""
            val type = backStackEntry.arguments?.getString("itemType") ?: ""
            val uuid = UUID.fromString(idStr)
            LeaderboardScreen(itemId = uuid, itemType = type, navController = navController)
        }

        composable("event_detail/{id}/{type}") { backStackEntry ->
            val id = UUID.fromString(backStackEntry.arguments?.getString("id") ?: "")
            val type = backStackEntry.arguments?.getString("type") ?: ""
            // The id is parsed once and reused, so participants, leaderboard and comments receive
            // it as UUID.toString text. onCreateDiscussion puts the type into the query key: type
            // event gives create_discussion?eventId=<id>, and type activity gives activityId=<id>.
            // Any other type yields a key the create_discussion route does not declare. Editing
            // opens the upload route with itemId and itemType set.
            EventDetailScreen(
                eventId = id,
                itemType = type,
                onBack = { navController.popBackStack() },
                onGroupClick = { gid -> navController.navigate("group_detail/$gid") },
                onParticipantsClick = { navController.navigate("participants/$id/$type") },
                onLeaderboardClick = { navController.navigate("leaderboard/$id/$type") },
                onCommentsClick = { navController.navigate("calendar_comments/$id/$type") },
                onEditClick = { eid -> navController.navigate("${CalendarRoutes.UPLOAD_EVENT_OR_ACTIVITY}?itemId=$eid&itemType=$type") },
                onDeleted = { navController.popBackStack() },
                viewModel = null,
                onCreateDiscussion = { navController.navigate("create_discussion?${type}Id=$id") }
            )
        }

        composable("calendar_comments/{id}/{type}") { backStackEntry ->
            val id = UUID.fromString(backStackEntry.arguments?.getString("id") ?: "")
            // The id is parsed exactly as in event_detail, which builds this route from its own id
            // and type.
            CalendarCommentDetailScreen(id, backStackEntry.arguments?.getString("type") ?: "", navController)
        }

        composable("calendar_search") {
            // The screen works on the instance CalendarViewModel.getInstance returns. Submitting
            // pops exactly like back, and no search term is carried in the route.
            SearchScreen(
                viewModel = CalendarViewModel.getInstance(),
                onBack = { navController.popBackStack() },
                onSearchSubmitted = { navController.popBackStack() }
            )
        }

        // Creating has no arguments; editing names the item and its kind.
        composable(
            "${CalendarRoutes.UPLOAD_EVENT_OR_ACTIVITY}?itemId={itemId}&itemType={itemType}",
            arguments = listOf(
                navArgument("itemId") { type = NavType.StringType; nullable = true; defaultValue = null },
                navArgument("itemType") { type = NavType.StringType; nullable = true; defaultValue = null }
            )
        ) { backStackEntry ->
            val itemId = backStackEntry.arguments?.getString("itemId")?.let { UUID.fromString(it) }
            // onSubmit first pops this form. When creating (itemId null), it then opens the new
            // item's detail: id X with type event gives event_detail/X/event. When editing, the
            // pop alone returns to the screen that opened the editor, such as event_detail.
            // eventType is the raw string, null when creating.
            UploadEventActivityScreen(
                onBackClick = { navController.popBackStack() },
                onSubmit = { id, type ->
                    navController.popBackStack()
                    if (itemId == null) navController.navigate("event_detail/$id/$type")
                },
                eventId = itemId,
                eventType = backStackEntry.arguments?.getString("itemType")
            )
        }

        composable("post_detail/{postId}") { backStackEntry ->
            val postId = backStackEntry.arguments?.getString("postId") ?: ""
            // A missing postId falls back to an empty id instead of skipping the screen, unlike
            // the null-guarded routes above.
            PostDetailScreen(
                postId = postId,
                navController = navController
            )
        }

        composable("verification_detail/{verificationId}") { backStackEntry ->
            val verificationId = backStackEntry.arguments?.getString("verificationId") ?: ""
            // Uses the same empty fallback as post_detail, and the screen receives the controller.
            VerificationScreen(
                verificationId = verificationId,
                navController = navController
            )
        }

        composable("my_album/{albumId}") { backStackEntry ->
            val albumId = backStackEntry.arguments?.getString("albumId") ?: ""
            // my_album applies the same fallback; it is the album route the user collection
            // builds.
            AlbumDetailScreen(
                collectionId = albumId,
                onBack = { navController.popBackStack() },
                onNavigateToCardDetail = { id -> navController.navigate("card_detail/$id") }
            )
        }
}
