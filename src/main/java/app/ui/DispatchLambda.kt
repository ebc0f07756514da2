/*
 * Runs one of many small UI and view-model actions through a single one-argument function object,
 * with the integer `kind` choosing which branch runs. Each branch casts the argument and the two
 * stored values to the types it expects, then updates state, launches a coroutine, registers lazy
 * list or grid items, draws, opens a link or navigates. The three fields are set once in a
 * constructor and only read afterwards. A caller must pair each `kind` with a `receiver` and
 * `captured` of the matching types, because a mismatch fails with a ClassCastException only when
 * the function is invoked.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.remote.CollectionAlbum
import com.zalrivel.zalrivel.domain.model.FriendRequestFilter
import com.zalrivel.zalrivel.domain.model.MusicGroup
import com.zalrivel.zalrivel.domain.model.TopicThread
import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel
import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.SupabaseClientBuilder
import io.github.jan.supabase.plugins.SupabasePluginProvider
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.settings.MutableSettings
import app.profile.SaveTrackCoroutine
import app.profile.ProfileViewModel
import app.profile.FilterItemsRenderer
import app.profile.MusicTrack
import app.profile.ListContentType
import app.sync.LockHolder
import app.keys.MessageKeySelector
import ui.calendar.IndexKeyLambda
import app.common.NavOptionsLambda
import app.sybeza.SybeZaViewModel
import app.sybeza.SearchCoroutine
import app.seriesdetail.ChatSendCallback
import app.collection.PermissionRequestHandler
import app.collection.PermissionStatus
import ui.calendar.CalendarListItemContent
import ui.calendar.ChatState
import app.chat.GroupContentType
import ui.chat.LazyListItemContent
import app.topics.TopicRowItem
import app.albums.AlbumHeaderItem
import app.albums.AlbumFooterItem
import ui.collection.album.AlbumDetailViewModel
import ui.collection.album.AlbumViewModel
import ui.collection.album.AlbumRefreshCoroutine
import ui.collection.album.ListIndexAccessor
import ui.feed.FeedViewModel
import ui.feed.FeedItem
import ui.feed.FeedTab
import ui.feed.detail.DiscussionActions
import ui.collection.usercollection.UserCollectionViewModel
import ui.collection.usercollection.UserCollectionRefreshCoroutine
import ui.collection.usercollection.CollectionFilter
import app.ui.components.DisplayMode
import app.ui.components.ChipStyle
import app.ui.discussion.DiscussionCreationState
import app.ui.journal.JournalGifUploadCoroutine

/**
 * Shared body of several small one-argument lambdas.
 *
 *   - kind      = which lambda body runs
 *   - receiver  = first captured value
 *   - captured  = second captured value
 */
class DispatchLambda : (Any?) -> Any? {

    /**
     * Selects the branch in invoke: 0 to 28 each have their own branch, and any other value,
     * including negatives, runs the final chat-room navigation branch.
     */
    val kind: Int
    /**
     * Its meaning depends on `kind`: a view model, a callback, a state holder, a context or a
     * list; invoke casts it separately in each branch.
     */
    val receiver: Any?
    val captured: Any?

    constructor(kind: Int, receiver: Any?, captured: Any?) {
        // Stores the three values unchanged and in the order given.
        this.kind = kind
        this.receiver = receiver
        this.captured = captured
    }

    /**
     * Produces the same object as the first constructor given the same values; only the argument
     * order differs, and `captured` is typed as String here.
     */
    constructor(captured: String, kind: Int, receiver: Any?) {
        this.kind = kind
        this.captured = captured
        this.receiver = receiver
    }

    /**
     * Returns null for kind 0, a built value for kinds 20, 22 and 25, and Unit for every other
     * kind; if `p` is not the type a branch expects, the cast throws.
     */
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            // Writes the captured string into the settings under ErrorTextContent.storageKey, then
            // passes the same settings object and string to writeValue.
            0 -> {
                val e: MutableSettings = p as MutableSettings
                val self: ErrorTextContent = receiver as ErrorTextContent
                val arg0 = ErrorTextContent.storageKey
                val arg1: String = captured as String
                e.set(arg0, arg1)
                self.writeValue(e, arg1)
                null
            }
            // launch returns without waiting for the save, so the dialog flag below is cleared at
            // once and the save carries on in viewModelScope.
            1 -> {
                val it: MusicTrack = p as MusicTrack
                val self: ProfileViewModel = receiver as ProfileViewModel
                self.viewModelScope.launch(block = SaveTrackCoroutine(self, it, null))
                val showSaveDialog: MutableState<Boolean> = captured as MutableState<Boolean>
                showSaveDialog!!.value = false
                Unit
            }
            // The callback receives the group id before the dialog flag is cleared.
            2 -> {
                val groupId: String = p as String
                val f: (String) -> Unit = receiver as (String) -> Unit
                f.invoke(groupId)
                val showGroupSelectionDialog: MutableState<Boolean> = captured as MutableState<Boolean>
                showGroupSelectionDialog!!.value = false
                Unit
            }
            // Completion handler: release(null) is called whether `p` is null or a Throwable.
            3 -> {
                val exception: Throwable? = p as Throwable?
                val f: LockHolder = receiver as LockHolder
                f.release(null)
                Unit
            }
            // The status is set before onResult runs, so the callback already sees it; for example
            // granted = false stores DENIED and then calls onResult(false).
            4 -> {
                val granted: Boolean = p as Boolean
                val self: PermissionRequestHandler = receiver as PermissionRequestHandler
                val newStatus: PermissionStatus = if (granted)
                    PermissionStatus.GRANTED
                else
                    PermissionStatus.DENIED
                self.status.value = newStatus
                val onResult: (Boolean) -> Unit = captured as (Boolean) -> Unit
                onResult.invoke(granted)
                Unit
            }
            5 -> {
                // The message list is read once here, so the key, content type and item content
                // all index the same snapshot of `size` messages.
                val items: LazyListScope = p as LazyListScope
                val chatState: State<ChatState> = receiver as State<ChatState>
                val allMessages: List<Any?> = chatState.value.messages
                val keySelector = MessageKeySelector(14)
                val size: Int = allMessages.size
                val key = IndexKeyLambda(5, keySelector, allMessages)
                val type = ListContentType(allMessages, 13)
                val navigator: ChatSendCallback = captured as ChatSendCallback
                items.items(size, key, type, composableLambdaInstance(-632812321, true, CalendarListItemContent(allMessages, navigator, chatState, 1)))
                Unit
            }
            // No key function is passed, so the groups are keyed by their position in the list.
            6 -> {
                val items: LazyListScope = p as LazyListScope
                val groups: ArrayList<Any?> = receiver as ArrayList<Any?>
                val size: Int = groups.size
                val type = GroupContentType(groups, 0)
                val onRemove: (Any?) -> Unit = captured as (Any?) -> Unit
                items.items(size, null, type, composableLambdaInstance(-632812321, true, LazyListItemContent(groups, onRemove, 0)))
                Unit
            }
            // A null uri does nothing. Otherwise the whole stream is read into memory and handed
            // to onResult; use closes the stream even if onResult throws.
            7 -> {
                val context: Context = receiver as Context
                val onResult: (ByteArray) -> Unit = captured as (ByteArray) -> Unit
                val uri: Uri? = p as Uri?
                if (uri != null) {
                    try {
                        val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
                        if (inputStream != null)
                            inputStream.use { onResult(it.readBytes()) }
                    } catch (e: Exception) {
                        Log.e("ChatRoomScreen", "Error reading image", e)
                    }
                }
                Unit
            }
            // The header is registered before the footer, which puts it first in the grid.
            8 -> {
                val grid: LazyGridScope = p as LazyGridScope
                val onFilterClick: () -> Unit = receiver as () -> Unit
                grid.item(content = composableLambdaInstance(1748340320, true, AlbumHeaderItem(onFilterClick)))
                val onRefresh: () -> Unit = captured as () -> Unit
                grid.item(content = composableLambdaInstance(1031950743, true, AlbumFooterItem(onRefresh)))
                Unit
            }
            // The refreshed album replaces the stored value before the log line and before the
            // flag is reset.
            9 -> {
                val it: CollectionAlbum = p as CollectionAlbum
                val self: AlbumDetailViewModel = receiver as AlbumDetailViewModel
                self.album.value = it
                Log.d("AlbumDetailViewModel", "Album refreshed: ${it.id}")
                (captured as MutableState<Boolean>).value = false
                Unit
            }
            // The refresh coroutine is launched, and the edit dialog flag is cleared without
            // waiting for it.
            10 -> {
                val it: CollectionAlbum = p as CollectionAlbum
                val self: AlbumViewModel = receiver as AlbumViewModel
                self.viewModelScope.launch(block = AlbumRefreshCoroutine(self, null))
                val showEditDialog: MutableState<Boolean> = captured as MutableState<Boolean>
                showEditDialog.value = false
                Unit
            }
            11 -> {
                // While no last frame is stored, each draw records the content into the graphics
                // layer and also draws it to the screen. Once a bitmap is present, only the normal
                // draw runs.
                val scope: ContentDrawScope = p as ContentDrawScope
                val lastVideoFrame: MutableState<Bitmap?> = captured as MutableState<Bitmap?>
                if (lastVideoFrame.value == null) {
                    scope.record(receiver as GraphicsLayer) { scope.drawContent() }
                }
                scope.drawContent()
                Unit
            }
            // Adds one item per CollectionFilter constant, in declaration order, and marks the one
            // equal to `receiver` as selected.
            12 -> {
                val scope: LazyListScope = p as LazyListScope
                val item: List<CollectionFilter> = CollectionFilter.values().toList()
                val size: Int = item.size
                val type = ListIndexAccessor(item, 10)
                val selectedFilter: CollectionFilter = receiver as CollectionFilter
                val onFilterSelected: (Any?) -> Unit = captured as (Any?) -> Unit
                scope.items(size, null, type, composableLambdaInstance(-632812321, true, FilterItemsRenderer(item, selectedFilter, onFilterSelected, 4)))
                Unit
            }
            13 -> {
                val newAlbum: CollectionAlbum = p as CollectionAlbum
                val self: UserCollectionViewModel = receiver as UserCollectionViewModel
                Log.d("UserCollectionViewModel", "refreshData() called")
                self.viewModelScope.launch(block = UserCollectionRefreshCoroutine(self, null))
                (captured as MutableState<Boolean>).value = false
                Unit
            }
            // onFound gets the result before onDone runs.
            14 -> {
                val searchResult: com.zalrivel.zalrivel.domain.model.CollectionAlbum = p as com.zalrivel.zalrivel.domain.model.CollectionAlbum
                val onFound: (Any) -> Unit = receiver as (Any) -> Unit
                val onDone: () -> Unit = captured as () -> Unit
                onFound(searchResult)
                onDone()
                Unit
            }
            // Same item renderer as kind 16, built with the display mode and variant 1.
            15 -> {
                val scope: LazyListScope = p as LazyListScope
                val entries: List<Any?> = receiver as List<Any?>
                val size: Int = entries.size
                val type = ListIndexAccessor(entries, 14)
                val displayMode: DisplayMode = captured as DisplayMode
                scope.items(size, null, type, composableLambdaInstance(-632812321, true, TopicRowItem(entries, displayMode, 1)))
                Unit
            }
            // Same item renderer as kind 15, built with the chip style and variant 2.
            16 -> {
                val scope: LazyListScope = p as LazyListScope
                val entries: List<Any?> = receiver as List<Any?>
                val size: Int = entries.size
                val type = ListIndexAccessor(entries, 15)
                val chipStyle: ChipStyle = captured as ChipStyle
                scope.items(size, null, type, composableLambdaInstance(-632812321, true, TopicRowItem(entries, chipStyle, 2)))
                Unit
            }
            // `p` is a character offset in the text. Only an annotation covering that exact offset
            // matches, and of the URL matches only the first is opened, as an ACTION_VIEW intent.
            17 -> {
                val context: Context = captured as Context
                val charOffset: Int = p as Int
                val text: AnnotatedString = receiver as AnnotatedString
                val urlAnnotation = text.getStringAnnotations("URL", charOffset, charOffset).firstOrNull()
                if (urlAnnotation != null) {
                    try {
                        val uri: Uri = Uri.parse(urlAnnotation.item)
                        // Exceptions from parsing the URL or starting the activity are caught
                        // here, so a bad link leaves the click without effect.
                        context.startActivity(Intent("android.intent.action.VIEW", uri))
                    } catch (e: Exception) {
                    }
                }
                val mentionAnnotation = text.getStringAnnotations("MENTION", charOffset, charOffset).firstOrNull()
                val hashtagAnnotation = text.getStringAnnotations("HASHTAG", charOffset, charOffset).firstOrNull()
                Unit
            }
            18 -> {
                // The keyboard is hidden only when a controller exists. clearFocus is called with
                // force = false.
                val it: KeyboardActionScope = p as KeyboardActionScope
                val keyboardController: SoftwareKeyboardController? = receiver as SoftwareKeyboardController?
                val focusManager: FocusManager = captured as FocusManager
                keyboardController?.hide()
                focusManager.clearFocus(false)
                Unit
            }
            19 -> {
                // Adds the suggestion to the current query with a space between them, for example
                // "rock" plus "jazz" gives "rock jazz". An empty query gives just "jazz".
                val suggestion: String = p as String
                val viewModel: SybeZaViewModel = receiver as SybeZaViewModel
                val currentText: String = viewModel.uiState.value.query
                val newQuery: String = if (currentText.isNotEmpty()) currentText + " " + suggestion else suggestion
                // The query is updated before the search is launched, so the search coroutine
                // reads the new text.
                viewModel.uiState.update { it.copy(query = newQuery) }
                (captured as CoroutineScope).launch(block = SearchCoroutine(viewModel, null))
                Unit
            }
            // Returns whatever the builder call produces for the client, the provider and
            // `captured`.
            20 -> {
                val client: SupabaseClient = p as SupabaseClient
                val provider: SupabasePluginProvider<*, *> = receiver as SupabasePluginProvider<*, *>
                SupabaseClientBuilder.b(provider, captured, client)
            }
            21 -> {
                // Keeps the available groups whose id is in the new selection, in their available
                // order. For example ids {"a","c"} with groups a, b, c selects a and c. Ids that
                // match no available group are dropped.
                val updatedSelection: Set<Any?> = p as Set<Any?>
                val currentState: State<DiscussionCreationState> = captured as State<DiscussionCreationState>
                val groups: Iterable<MusicGroup> = currentState.value.availableGroups
                val kept = ArrayList<MusicGroup>()
                for (group in groups) {
                    if (updatedSelection.contains(group.id)) kept.add(group)
                }
                val selected: Set<MusicGroup> = kept.toSet()
                val self: DiscussionCreationViewModel = receiver as DiscussionCreationViewModel
                self.uiState.update { current: DiscussionCreationState ->
                    current.copy(selectedGroups = selected)
                }
                Unit
            }
            22 -> {
                // Returns a new FeedItem built from the user id and the (hasReposted, repostCount)
                // pair. The count may be any Number and is truncated to Int.
                val item: FeedItem = (p) as FeedItem
                val state: Pair<Any?, Any?> = receiver as Pair<Any?, Any?>
                val hasReposted: Boolean = state.component1() as Boolean
                val repostCount: Int = (state.component2() as Number).toInt()
                val userId: String = captured as String
                FeedItem(userId, repostCount, hasReposted)
            }
            23 -> {
                // Indexes at or beyond the tab count are ignored.
                val i: Int = p as Int
                val self: List<FeedTab> = receiver as List<FeedTab>
                if (i < self.size) {
                    val tab: FeedTab = self.get(i)
                    (captured as FeedViewModel).selectTab(tab)
                }
                Unit
            }
            24 -> {
                // Passes the captured topic's text to the receiver function.
                val it: String = p as String
                val topic: TopicThread = captured as TopicThread
                val topic_2: String = topic.topic
                val self: (Any?) -> Any? = receiver as (Any?) -> Any?
                self.invoke(topic_2)
                Unit
            }
            25 -> {
                // Returns a DiscussionActions built from the captured discussion id and the view
                // model's current feed.
                val self: FeedViewModel = receiver as FeedViewModel
                val feed = self.feed
                val discussionId: String = captured as String
                DiscussionActions(discussionId, feed)
            }
            26 -> {
                // Like kind 12 but over FriendRequestFilter. Here the callback comes from
                // `receiver` and the selected filter from `captured`, in that order for the
                // renderer.
                val scope: LazyListScope = p as LazyListScope
                val items: List<FriendRequestFilter> = FriendRequestFilter.values().toList()
                val size: Int = items.size
                val type = ListIndexAccessor(items, 29)
                val onFilterSelected: (Any?) -> Unit = receiver as (Any?) -> Unit
                val selectedFilter: FriendRequestFilter = captured as FriendRequestFilter
                scope.items(size, null, type, composableLambdaInstance(-632812321, true, FilterItemsRenderer(items, onFilterSelected, selectedFilter, 7)))
                Unit
            }
            27 -> {
                // Moves the layer up by 30% of the float state's value, so 100 gives translationY
                // = -30. Alpha comes from the captured state's numeric value.
                val scope: GraphicsLayerScope = p as GraphicsLayerScope
                scope.translationY = -(receiver as MutableFloatState).floatValue * 0.3f
                scope.alpha = ((captured as State<*>).value as Number).toFloat()
                Unit
            }
            28 -> {
                // The gif upload is launched, and the flag is set to false without waiting for it.
                val url: String = p as String
                val self: JournalCreationViewModel = receiver as JournalCreationViewModel
                self.viewModelScope.launch(block = JournalGifUploadCoroutine(url, self, null))
                val isFinal: MutableState<Boolean> = captured as MutableState<Boolean>
                isFinal.value = false
                Unit
            }
            else -> {
                // Builds the route from the id, for example "42" gives "chat_room/42". It then
                // navigates with options built from the captured string.
                val conversationId: String = p as String
                val messageType: String = "chat_room/${conversationId}"
                val currentList: String = captured as String
                val sendFailureMessage: ChatSendCallback = receiver as ChatSendCallback
                sendFailureMessage.navigate(messageType, NavOptionsLambda(currentList, 9))
                Unit
            }
        }
    }

}
