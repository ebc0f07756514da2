/*
 * Dispatches one of many UI callbacks from a single Function1 class. The constructor stores four
 * untyped slots plus caseIndex, and invoke casts those slots and its one argument to the types
 * that case expects. The branches cover a DataStore preferences edit that tracks thread ids under
 * a 30-entry cap, a Google sign-in result, and LazyList builders for calendar, chat, topic,
 * comment and notification screens. Others cover a search submit, an end-time picker, a Uri load,
 * a GIF send and WebView creation. Each instance runs only the branch fixed by its caseIndex, so
 * the slot order used at construction must match what that branch casts, or the cast fails.
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusManager
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.lifecycle.viewModelScope
import app.storage.getOrDefault
import app.ui.auth.AuthViewModel
import app.ui.auth.GoogleSignInTask
import ui.calendar.CalendarItemContent
import app.ui.calendar.CalendarMessageUpdate
import app.ui.calendar.CalendarUiState
import ui.calendar.CalendarViewModel
import app.profile.FilterItemsRenderer
import app.ui.calendar.ItemContentLambda
import ui.collection.album.ListIndexAccessor
import app.ui.calendar.ListItemLambda
import app.ui.calendar.SearchItemsRenderer
import ui.calendar.StateToggleHandler
import ui.calendar.TopBarTitleLambda
import app.ui.calendar.UriLoadTask
import app.ui.cards.DirectActionUpdater
import app.ui.cards.IndexedContentType
import app.ui.cards.SeriesInfo
import app.ui.chat.ChatListComposables
import app.ui.chat.ChatListUiState
import ui.chat.LazyListItemContent
import app.profile.ChipItemKeyProvider
import app.ui.comments.CommentItemsState
import app.ui.comments.CommentPlaceholder
import app.ui.comments.CommentRepliesContent
import ui.feed.detail.CommentThreadHeaderItem
import app.ui.comments.CommentThreadState
import app.ui.content.CalendarActions
import app.sybeza.SybeZaViewModel
import app.ui.gif.SendGifTask
import app.sybeza.UiState
import app.ui.items.ChatListItemHolder
import ui.friend.KeyProvider
import app.seriesdetail.LazyItemsSpec
import app.notification.NotificationActions
import app.ui.notification.NotificationComposables
import app.notification.NotificationUiState
import app.ui.screens.FeedActionMenuItems
import app.ui.screens.FriendAction
import app.ui.screens.LinkPreview
import app.ui.screens.ListContentTypeProvider
import app.profile.OtherProfileViewModel
import app.ui.topic.CommentItem
import ui.feed.KeyFactory
import app.ui.topic.model.ActionMenuItems
import app.feed.components.TopicThreadsUiState
import app.util.AppClock
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.zalrivel.zalrivel.data.model.TenorGif
import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import com.zalrivel.zalrivel.domain.model.NotificationCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Holds the captured values for one callback, and the meaning of first, second, third and value
 * depends entirely on caseIndex; any index other than 0 to 12 falls through to the
 * notification-list branch.
 */
@Suppress("UNCHECKED_CAST")
class UiLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val value: Any?,
    val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Maps a WebView setup onto case 9: state becomes first, url second, state1 third and state2
     * value, and state2 later receives the created WebView.
     */
    constructor(url: String, state: MutableState<*>, state1: MutableState<*>, state2: MutableState<*>) :
        this(state, url, state1, state2, 9)

    /**
     * Reorders the arguments for case 1: scope goes to first, id to second, the view model to
     * third and onResult to value, matching the casts passed to LinkPreview.
     */
    constructor(scope: CoroutineScope, viewModel: OtherProfileViewModel, onResult: Function1<*, *>, id: String) :
        this(scope, id, viewModel, onResult, 1)

    /**
     * Reorders the arguments for case 8: id goes to second and the updater to third, while the
     * state in value is cleared after SeriesInfo is launched.
     */
    constructor(scope: CoroutineScope, updater: DirectActionUpdater, id: String, state: MutableState<*>) :
        this(scope, id, updater, state, 8)

    /**
     * Case 9 returns the created WebView, case 0 returns null, and every other branch returns
     * Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // Runs on the mutable preferences p1 given to a DataStore edit; it records
            // currentThreadId in the pending set, keeps COUNT_KEY as the entry count and keeps
            // LAST_STORED_KEY as the last id written.
            0 -> {
        val contentViewModel = first as ErrorTextContent
        val currentThreadId = second as String
        val senderId = third as String
        val pendingUserIdsKey = value as Preferences.Key<Set<String>>
        val root = p1 as MutablePreferences

        // When the same id was stored last, nothing new is counted; if a stored set under a name
        // other than senderId holds that id, the id is removed from the stored sets and added to
        // the pending set, and the branch returns without touching the count.
        if (root.getOrDefault(ErrorTextContent.LAST_STORED_KEY, "") == currentThreadId) {
            val storedKey = contentViewModel.findKeyContaining(root, currentThreadId)
            if (storedKey != null && storedKey.name != senderId) {
                // Serializes this set rewrite with the other blocks below that lock the same
                // content object.
                synchronized(contentViewModel) {
                    contentViewModel.removeFromStoredSets(root, currentThreadId)
                    // A new set is built and assigned back under the key, so the preference value
                    // changes by assignment.
                    val updated = HashSet(root.getOrDefault(pendingUserIdsKey, HashSet()))
                    updated.add(currentThreadId)
                    root[pendingUserIdsKey] = updated
                }
            }
            return null
        }

        var t = root.getOrDefault(ErrorTextContent.COUNT_KEY, 0L)
        // At the limit of 30 entries, the smallest stored value is dropped first
        if (t + 1 == 30L) {
            synchronized(contentViewModel) {
                // The count is read again under the lock; for example, with 29 stored, t becomes
                // 28 after the eviction and the final write below stores 29 again, so the count
                // stays below 30.
                val storedCount = root.getOrDefault(ErrorTextContent.COUNT_KEY, 0L)
                var oldestUserId = ""
                var oldestTimestamp: String? = null
                var collectionToRemove: Set<String> = HashSet()

                // Scans every set-valued preference, including the pending set, and picks the
                // smallest string found as the value to drop. The comparison is by String order,
                // so "a10" sorts before "a9".
                for ((snapshotId, snapshotValue) in root.asMap()) {
                    if (snapshotValue is Set<*>) {
                        val storedSet = snapshotValue as Set<String>
                        for (event in storedSet) {
                            if (oldestTimestamp == null || oldestTimestamp > event) {
                                oldestUserId = snapshotId.name
                                oldestTimestamp = event
                                collectionToRemove = storedSet
                            }
                        }
                    }
                }

                // Writes back the set that held the smallest value without that value, under the
                // preference name it was found under.
                val newSet = HashSet<String>(collectionToRemove)
                oldestTimestamp?.let { newSet.remove(it) }
                root[stringSetPreferencesKey(oldestUserId)] = newSet
                t = storedCount - 1
                root[ErrorTextContent.COUNT_KEY] = t
            }
        }

        // Normal path: the id is added to the pending set and the count is bumped (10 becomes 11).
        // The id is also marked as last stored, so a repeat call with it takes the early branch
        // above.
        val updated = HashSet(root.getOrDefault(pendingUserIdsKey, HashSet()))
        updated.add(currentThreadId)
        root[pendingUserIdsKey] = updated
        root[ErrorTextContent.COUNT_KEY] = t + 1
        root[ErrorTextContent.LAST_STORED_KEY] = currentThreadId
        return null
            }
            1 -> {
        // Launches LinkPreview on the captured scope with the chosen friend action, the view
        // model, the result callback and the id; invoke returns without waiting for it.
        val action = p1 as FriendAction
        (first as CoroutineScope).launch(
            block = LinkPreview(action, third as OtherProfileViewModel, value as Function1<Any?, Any?>, second as String, null)
        )
        return Unit
            }
            2 -> {
        // Handles the Google sign-in activity result. Every path that does not launch
        // GoogleSignInTask sets the flag in third to false and writes a message into value; the
        // launched task does the same through its callbacks.
        val contentViewModel = first as AuthViewModel
        val mediaRepository = second as () -> Unit
        val snapshotPreviewText = third as MutableState<Boolean>
        val textAlignment = value as MutableState<String>

        // getResult throws ApiException when sign-in fails or is cancelled, and the catch below
        // turns that into a message chosen by status code.
        val task = GoogleSignIn.getSignedInAccountFromIntent((p1 as ActivityResult).data)
        try {
            val account = task.getResult(ApiException::class.java)
            if (account != null) {
                val idToken = account.idToken
                if (idToken != null) {
                    // 成功獲取 ID Token
                    val onSuccess: () -> Unit = {
                        snapshotPreviewText.value = false
                        mediaRepository()
                    }
                    // Both callbacks clear the flag first; only onSuccess runs the callback from
                    // second, and only onFailure writes the error text.
                    val onFailure: (String) -> Unit = { error ->
                        snapshotPreviewText.value = false
                        textAlignment.value = error
                    }

                    // Launched in the view model's scope, so the token exchange outlives this
                    // callback but is cancelled when the view model is cleared.
                    contentViewModel.viewModelScope.launch(
                        block = GoogleSignInTask(contentViewModel, idToken, onSuccess, onFailure, null)
                    )
                } else {
                    snapshotPreviewText.value = false
                    textAlignment.value = "無法獲取 Google 登入令牌"
                }
            } else {
                snapshotPreviewText.value = false
                textAlignment.value = "無法獲取 Google 登入令牌"
            }
        } catch (e: ApiException) {
            snapshotPreviewText.value = false

            // Four known status codes get their own messages; any other code gets a generic
            // message that includes the code and the exception message.
            val msg = when (e.statusCode) {
                12500 -> "登入失敗：請檢查 OAuth 配置和 SHA 憑證 (錯誤碼: 12500)\n詳細: ${e.message}"
                12501 -> "Google 登入已取消 (錯誤碼: 12501)"
                12502 -> "網路連接錯誤 (錯誤碼: 12502)"
                10 -> "開發者錯誤：請檢查 SHA-1 憑證配置 (錯誤碼: 10)"
                else -> "Google 登入失敗 (錯誤碼: ${e.statusCode})\n詳細: ${e.message}"
            }
            textAlignment.value = msg

            Log.e("LoginScreen", "Google Sign-In failed with code: ${e.statusCode}", e)
        }
        return Unit
            }
            3 -> {
        // Builds the calendar list inside p1. An actions row always comes first, then a loading
        // row while any busy flag or hasFilters is set, then rows that depend on view mode 0 and
        // the search state.
        val scope = p1 as LazyListScope
        val state = second as State<CalendarUiState>
        val contentViewModel = first as CalendarViewModel

        scope.item(null, null, composableLambdaInstance(-1496230910, true, CalendarActions(4, contentViewModel, state)))

        if (state.value.isLoadingItems || state.value.isLoadingGroups || state.value.isSearching || state.value.isSyncing || state.value.hasFilters) {
            scope.item(null, null, CalendarItemContent.loadingItem)
        }

        if (state.value.viewMode == 0) {
            scope.item(null, null, composableLambdaInstance(-716197036, true, StateToggleHandler(contentViewModel, state)))
        }

        if (state.value.isSearchExpanded) {
            scope.item(null, null, composableLambdaInstance(-1274181099, true, TopBarTitleLambda(contentViewModel, state)))
        }

        // In view mode 0, exactly one of the two search-related rows is shown, chosen by
        // isSearchExpanded.
        if (state.value.viewMode == 0) {
            if (state.value.isSearchExpanded) {
                scope.item(null, null, composableLambdaInstance(-368661519, true, ListIndexAccessor(contentViewModel, state)))
            } else {
                scope.item(null, null, composableLambdaInstance(-1142709126, true, SearchItemsRenderer(contentViewModel, state)))
            }

            if (state.value.showEmptyState) {
                scope.item(null, null, composableLambdaInstance(-106212056, true, FilterItemsRenderer(contentViewModel, state)))
            }
        }

        // state.value is read once here, so the filtering and the branches below all see one
        // snapshot.
        val calendarUiState = state.value
        val onToggleSync = third as Function2<Any?, Any?, Any?>
        val updateItemStatus = ArtistDetailState(onToggleSync, 4)
        val collapseSearch = CalendarMessageUpdate(value as MutableState<Any?>, 1)

        // Only the items starting on the selected date are listed
        val filteredItems: List<*> = if (calendarUiState.showEmptyState && calendarUiState.viewMode == 0) {
            val filteredList: MutableList<Any?> = mutableListOf()
            for (item in calendarUiState.visibleItems()) {
                val startedAt = (item as EnhancedCalendarItem).startedAt
                // An unparseable startedAt gives null, which drops that item instead of failing
                // the whole list.
                val localDate = try {
                    AppClock.parseTaiwanTime(startedAt).toLocalDate()
                } catch (e: Exception) {
                    null
                }
                val itemDate = calendarUiState.selectedDate
                // Both dates must be non-null, so with no selectedDate the filtered list is empty.
                if (localDate != null && itemDate != null && localDate == itemDate) filteredList.add(item)
            }
            filteredList
        } else {
            calendarUiState.visibleItems()
        }

        // The empty-state row appears only when nothing is listed and no busy flag is set;
        // otherwise the items are emitted, which can be zero items while loading.
        if (filteredItems.isEmpty() && !(calendarUiState.isLoadingItems || calendarUiState.isLoadingGroups || calendarUiState.isSearching || calendarUiState.isSyncing || calendarUiState.hasFilters)) {
            scope.item(null, null, composableLambdaInstance(1223136847, true, CalendarActions(5, calendarUiState, collapseSearch)))
        } else {
            scope.items(filteredItems.size, itemContent = composableLambdaInstance(-1198375199, true, ListItemLambda(filteredItems, updateItemStatus)))
            // The trailing row after the items appears only in view mode 0 and only when at least
            // one item exists.
            if (calendarUiState.viewMode == 0 && !filteredItems.isEmpty()) {
                scope.item(null, null, composableLambdaInstance(566462963, true, ItemContentLambda(collapseSearch, 0)))
            }
        }
        return Unit
            }
            4 -> {
        // On search submit, the query is stored in value before search runs. Focus is then
        // cleared, and the callback in third runs last.
        val reason = p1 as String
        val focusRequester = value as MutableState<String>
        val syncItem = second as FocusManager
        val updateNotes = third as () -> Unit

        focusRequester.value = reason
        (first as CalendarViewModel).search(reason)
        syncItem.clearFocus()
        updateNotes()
        return Unit
            }
            5 -> {
        val currentEndTime = p1 as LocalTime
        val activeDate = (first as LocalDateTime).toLocalDate()
        // Combines the picked time with the date of first. For example, with a start at 14:00 on
        // that date, a pick of 13:30 or of 14:00 gives 15:00, and a pick of 16:00 gives 16:00; the
        // flag in value is cleared in either case.
        val selectedDateTime = LocalDateTime.of(activeDate, currentEndTime)
        val startDateTime = second as LocalDateTime
        val onTimeSelected = third as (LocalDateTime) -> Unit
        // An end time not after the start moves to one hour after the start
        if (selectedDateTime.compareTo(startDateTime) <= 0) {
            onTimeSelected(startDateTime.plusHours(1))
        } else {
            onTimeSelected(selectedDateTime)
        }
        (value as MutableState<Boolean>).value = false
        return Unit
            }
            6 -> {
        // A picked Uri is loaded on Dispatchers.IO by UriLoadTask, which also receives the
        // callback from second. This method calls that callback directly only when the Uri is
        // null.
        val result = p1 as Uri?
        val timeTransition = second as () -> Unit
        val element = third as Context
        result?.let {
            (first as CoroutineScope).launch(
                Dispatchers.IO,
                block = UriLoadTask(element, result, value as Function2<Any?, Any?, Any?>, timeTransition, null)
            )
        }
        if (result == null) {
            timeTransition.invoke()
        }
        return Unit
            }
            7 -> {
        // Chat list: once loading ends with no ids, the no-results row shows if the search text in
        // third is non-blank, and the empty row shows if it is blank. Otherwise the ids are
        // emitted, including while still loading.
        val scope = p1 as LazyListScope
        val extractedIds = first as List<*>
        val hasCalendarData = extractedIds.isEmpty()
        val state = second as State<ChatListUiState>
        if (hasCalendarData && !state.value.isLoading && !(third as MutableState<String>).value.isBlank()) {
            scope.item(null, null, ChatListComposables.noSearchResults)
        } else if (extractedIds.isEmpty() && !state.value.isLoading) {
            scope.item(null, null, ChatListComposables.emptyContent)
        } else {
            scope.items(extractedIds.size, null,
                ListContentTypeProvider(extractedIds, 19),
                composableLambdaInstance(-632812321, true, LazyListItemContent(extractedIds, value as SnapshotStateMap<Any?, Any?>, 0))
            )
        }
        return Unit
            }
            // Launches SeriesInfo for the id and clears the flag in value at once, before the
            // coroutine has run or finished.
            8 -> {
        (first as CoroutineScope).launch(
            block = SeriesInfo(third as DirectActionUpdater, second as String, null)
        )
        (value as MutableState<Boolean>).value = false
        return Unit
            }
            9 -> {
        // Creates the WebView from the Context argument with JavaScript and DOM storage on and
        // pinch zoom without on-screen controls. It then loads the url and publishes the view into
        // value; LinkPreviewHolder gets the two string states from first and third.
        val webView = WebView(p1 as Context)
        webView.webViewClient = LinkPreviewHolder(first as MutableState<String>, third as MutableState<String>)
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webView.loadUrl(second as String)
        (value as MutableState<WebView?>).value = webView
        return webView
            }
            10 -> {
        // Hides the picker through an atomic update of the UI state flow before SendGifTask is
        // launched, so the picker closes even while the send is still pending.
        val gif = p1 as TenorGif
        val invoke = first as SybeZaViewModel
        invoke.uiStateFlow.update { current: UiState ->
                current.copy(isPickerVisible = false)
        }
        (second as CoroutineScope).launch(
            block = SendGifTask(third as Function2<Any?, Any?, Any?>, gif, value as () -> Unit, null)
        )
        return Unit
            }
            11 -> {
        // Topic thread list: one item per thread, keyed through LazyItemsSpec with KeyFactory and
        // typed by IndexedContentType, followed by a loading-more row while isLoadingMore is set.
        val scope = p1 as LazyListScope
        val topicThredsUiStateLiveData = first as State<TopicThreadsUiState>
        val topicThreadsUiState = topicThredsUiStateLiveData.value
        val commentsState = topicThreadsUiState.threads
        val keyFactory = KeyFactory(5)
        scope.items(commentsState.size, LazyItemsSpec(17, keyFactory, commentsState), IndexedContentType(commentsState, 23), composableLambdaInstance(-632812321, true, FeedActionMenuItems(commentsState, second as Function1<Any?, Unit>, third as ChatListItemHolder, 5)))

        if (topicThredsUiStateLiveData.value.isLoadingMore) {
            scope.item(null, null, composableLambdaInstance(-1425526614, true, CommentItem(value as ActionMenuItems, topicThredsUiStateLiveData)))
        }
        return Unit
            }
            12 -> {
        // The header is always emitted, and then exactly one of two rows follows: the replies
        // block while loading or when comments exist, or the no-comments placeholder when loading
        // is done and the list is empty.
        val commentItemsStateLiveData = third as State<CommentItemsState>
        val lazyListScope = p1 as LazyListScope
        val comment = first as Comment

        lazyListScope.item(null, null, composableLambdaInstance(1254745498, true, CommentThreadHeaderItem(comment, second as Function1<Any?, Unit>)))
        if (commentItemsStateLiveData.value.comments.isNotEmpty() || commentItemsStateLiveData.value.isLoading) {
            lazyListScope.item(null, null, composableLambdaInstance(-1593170571, true, CommentRepliesContent(value as CommentThreadState, commentItemsStateLiveData, second as Function1<Any?, Unit>)))
        }
        if (!commentItemsStateLiveData.value.isLoading && commentItemsStateLiveData.value.comments.isEmpty()) {
            lazyListScope.item(null, null, CommentPlaceholder.noComments)
        }
        return Unit
            }
            else -> {
        // Notification list: categories are walked in the order of the list in first. A category
        // with no entries in the map from third is skipped entirely, header included. Each header
        // key is "header_" plus the category name, so the category names in the list must be
        // unique.
        val syncViewModel = p1 as LazyListScope
        for (category in (first as List<NotificationCategory>)) {
            val categoryNotifications = (third as Map<NotificationCategory, List<Any?>>).getOrElse(category) { emptyList() }
            if (categoryNotifications.isNotEmpty()) {
                syncViewModel.item("header_${category.name}", null, composableLambdaInstance(-363543511, true, ItemContentLambda(category, 9)))
                syncViewModel.items(categoryNotifications.size, LazyItemsSpec(23, ChipItemKeyProvider(15), categoryNotifications), KeyProvider(categoryNotifications, 10), composableLambdaInstance(-632812321, true, LazyListItemContent(categoryNotifications, value as NotificationActions, 4)))
            }
        }
        val state = second as NotificationUiState
        // The show-more row needs isShowingAll to be false and at least 10 notifications, so 9
        // notifications never show it; the loading row, when present, comes last.
        if (!state.isShowingAll && state.notifications.size >= 10) {
            syncViewModel.item("show_more", null, composableLambdaInstance(1651247769, true, CalendarActions(12, state, value as NotificationActions)))
        }
        if (state.isLoading) {
            syncViewModel.item(null, null, NotificationComposables.loadingIndicator)
        }
        return Unit
            }
        }
    }
}
