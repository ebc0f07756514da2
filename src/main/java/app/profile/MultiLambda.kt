/*
 * Provides many small callbacks as a single Function1. Each constructor stores a kind code and up
 * to three captured values. invoke casts its one argument and the captures to the types that kind
 * expects, then runs the matching body. Most kinds fill a lazy list, row or grid with an item
 * count, key and content-type providers and an item content wrapper. The others handle upload
 * selection, image results, keyboard submit, debounced search text, video viewport visibility and
 * playback, camera permission results, comment posting and building JournalActions. The captures
 * are untyped, so a constructor and kind that disagree fail with a ClassCastException only when
 * invoke runs.
 */
package app.profile

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import coil.compose.AsyncImagePainter
import com.zalrivel.zalrivel.domain.model.EventType
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui.calendar.CalendarListItemContent
import ui.calendar.CommentDetailState
import ui.calendar.CommentListItems
import ui.calendar.UploadEventActivityUiState
import ui.chat.ChatListViewModel
import ui.chat.NewChatViewModel
import app.seriesdetail.GridItemContent
import app.seriesdetail.LazyItemsSpec
import ui.discover.DiscoverPlaceholders
import app.ui.discussion.DiscussionCreationState
import ui.feed.FeedPlaceholders
import ui.feed.FeedViewModel
import ui.friend.KeyProvider
import ui.image.ImageData
import app.ui.imagesearch.ImageSearchController
import app.ui.imagesearch.LoadImageCoroutine
import ui.feed.detail.DiscussionActions
import ui.journal.DiscussionDetailState
import ui.feed.detail.JournalActions
import ui.feed.detail.JournalDetailState
import ui.journal.PostCommentCoroutine
import ui.journal.PostJournalCommentCoroutine
import ui.myuploads.UploadStatus
import app.deeplink.NavigationLambda
import app.ui.components.EventActivitySearchState
import app.ui.components.SearchDebounceContinuation
import app.ui.components.SearchViewModel
import ui.settings.BlockedUsersUiState
import ui.settings.BlockedUsersViewModel
import ui.settings.HeaderItemLambda
import ui.settings.ListItemLambda
import ui.shared.ListContentTypeProvider
import ui.status.StatusContentTypeProvider
import ui.video.PlayerDisposableResult

// Several lambda bodies merged into one class; kind selects which body runs.
class MultiLambda : Function1<Any?, Any?> {
    /**
     * Selects the body that invoke runs. Values 0 to 20 each have their own branch, and any other
     * value falls through to the upload-status list branch.
     */
    val kind: Int
    /**
     * The three capture slots are filled in a different order by each constructor. Which object
     * sits in which slot therefore depends on the constructor used, not only on kind.
     */
    val capture0: Any?
    val capture1: Any?
    val capture2: Any?

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        // Emits one item per upload in the state list with a null key, so Compose identifies items
        // by their position. The list is read once here, so the item count stays fixed until this
        // lambda runs again.
        0 -> {
            val lazyColumn = p1 as LazyListScope
            val uploads = (capture2 as MutableState<*>).value as List<Any?>
            val uploadsSize = uploads.size
            val keyFactory = ChipItemKeyProvider(uploads, 4)
            val uploadContent = capture1 as Function1<Any?, Unit>
            val onCancel = capture0 as Function0<*>
            lazyColumn.items(
                count = uploadsSize,
                key = null,
                contentType = keyFactory,
                itemContent = composableLambdaInstance(-632812321, true, FilterItemsRenderer(uploads, uploadContent, onCancel, 0))
            )
            Unit
        }
        // Renders the blocked users from the current BlockedUsersUiState. A LazyItemsSpec serves
        // as the key, and the view model, scope and state object go to each row's ListItemLambda.
        1 -> {
            val lazyColumn = p1 as LazyListScope
            val uiStateState = capture2 as State<*>
            val uiState = uiStateState.value as BlockedUsersUiState
            val users = uiState.blockedUsers
            val usersSize = users.size
            val keyFactory = LazyItemsSpec(1, StateInitializer(9), users)
            val keyItem = ChipItemKeyProvider(users, 9)
            val onUnblock = capture0 as BlockedUsersViewModel
            val scope = capture1 as CoroutineScope
            val onError = ListItemLambda(users, scope, onUnblock, uiStateState, 0)
            lazyColumn.items(usersSize, keyFactory, keyItem, composableLambdaInstance(-632812321, true, onError))
            Unit
        }
        // Always emits a header item first, then exactly one of these: a loading item, an empty
        // item, or one item per comment. isLoading is checked before emptiness, so a loading state
        // that still holds old comments shows only the loading item.
        2 -> {
            val lazyColumn = p1 as LazyListScope
            val error = capture2 as String
            lazyColumn.item(
                content = composableLambdaInstance(-439097485, true, HeaderItemLambda(3, error, capture1 as State<*>))
            )
            val detailState = (capture1 as State<*>).value as CommentDetailState
            when {
                detailState.isLoading -> {
                    lazyColumn.item(content = CommentListItems.loading)
                }
                detailState.comments.isEmpty() -> {
                    lazyColumn.item(content = CommentListItems.empty)
                }
                else -> {
                    val comments = detailState.comments
                    val commentsSize = comments.size
                    val key = NavigationLambda(13)
                    val collection1 = LazyItemsSpec(4, key, comments)
                    val collection2 = ChipItemKeyProvider(comments, 12)
                    val navController = capture0 as c2.E_2
                    lazyColumn.items(
                        count = commentsSize,
                        key = collection1,
                        contentType = collection2,
                        itemContent = composableLambdaInstance(-632812321, true, CalendarListItemContent(comments, navController, capture1 as State<*>, 0))
                    )
                }
            }
            Unit
        }
        // Takes a UUID. In edit mode the UUID is ignored and the no-argument callback runs.
        // Otherwise the two-argument callback gets the UUID as a string, plus true only when the
        // event type equals EventType.EVENT.
        3 -> {
            val uuid = p1 as UUID
            val uiState = (capture1 as State<*>).value as UploadEventActivityUiState
            if (uiState.isEditMode) {
                (capture0 as Function0<*>).invoke()
            } else {
                val eventType = uiState.eventType
                val uuidString = uuid.toString()
                val eventTypeEnum = eventType == EventType.EVENT
                (capture2 as Function2<Any?, Any?, Unit>).invoke(uuidString, eventTypeEnum)
            }
            Unit
        }
        // Uses the same pattern as kind 1, but the list comes straight from capture2 rather than
        // from a state. It therefore holds whatever list was captured when this object was built.
        4 -> {
            val lazyColumn = p1 as LazyListScope
            val key = NavigationLambda(21)
            val collection1 = capture2 as List<Any?>
            val collection1Size = collection1.size
            val collection1KeyFactory = LazyItemsSpec(7, key, collection1)
            val collection1KeyItem = ChipItemKeyProvider(collection1, 20)
            val parameter0 = capture0 as ChatListViewModel
            val parameter1 = capture1 as Function1<Any?, Unit>
            val onError = FilterItemsRenderer(collection1, parameter0, parameter1, 1)
            lazyColumn.items(collection1Size, collection1KeyFactory, collection1KeyItem, composableLambdaInstance(-632812321, true, onError))
            Unit
        }
        // Passes a null key, so friend rows are keyed by position and reordering the list moves
        // content between slots.
        5 -> {
            val lazyColumn = p1 as LazyListScope
            val displayFriends = capture2 as List<Any?>
            val displayFriendsKeyFactory = ChipItemKeyProvider(displayFriends, 22)
            val onFriendClick = capture0 as NewChatViewModel
            val onError = capture1 as Function1<Any?, Unit>
            val contentKey = FilterItemsRenderer(displayFriends, onFriendClick, onError, 2)
            lazyColumn.items(displayFriends.size, null, displayFriendsKeyFactory, composableLambdaInstance(-632812321, true, contentKey))
            Unit
        }
        // A null argument falls back to the bytes of the captured ImageData. The captured state is
        // set to null only after applyImage returns, so it stays set if applyImage throws.
        6 -> {
            val bytes = p1 as ByteArray?
            val resolvedBytes = bytes ?: (capture1 as ImageData).bytes
            (capture0 as ImageSearchController).applyImage(resolvedBytes)
            (capture2 as MutableState<Any?>).value = null
            Unit
        }
        // A null Uri does nothing. Otherwise loading is launched in the captured scope, so this
        // callback returns without waiting for the image.
        7 -> {
            val uri = p1 as Uri?
            if (uri != null) {
                val context = capture0 as Context
                val debugImage = capture2 as MutableState<*>
                val loadImageAction = LoadImageCoroutine(context, uri, debugImage, null)
                (capture1 as CoroutineScope).launch(block = loadImageAction)
            }
            Unit
        }
        // Only non-blank text is submitted, and it is trimmed first: "  hi " sends "hi", while "
        // " leaves the field unchanged and the keyboard open. The keyboard controller may be null,
        // in which case hiding is skipped.
        8 -> {
            val actionScope = p1 as KeyboardActionScope
            val activeTextField = capture2 as MutableState<String>
            if (activeTextField.value.trim().isNotEmpty()) {
                val trimmedText = activeTextField.value.trim()
                (capture1 as Function1<Any?, Unit>).invoke(trimmedText)
                activeTextField.value = ""
                (capture0 as SoftwareKeyboardController?)?.hide()
            }
            Unit
        }
        // Writes the keyword into the search state with a compare-and-set loop, so a concurrent
        // update causes a retry instead of being overwritten. It then cancels any earlier debounce
        // job and stores the new one. Typing "a" then "ab" quickly leaves only the job launched
        // for "ab" running.
        9 -> {
            val keyword = p1 as String
            val searchViewModel = capture2 as SearchViewModel
            val searchTextState = searchViewModel._uiState
            var oldValue: EventActivitySearchState
            var newValue: EventActivitySearchState

            do {
                oldValue = searchTextState.value
                newValue = oldValue.copy(searchText = keyword)
            } while (!searchTextState.compareAndSet(oldValue, newValue))

            @Suppress("UNCHECKED_CAST")
            val searchDebounceJob = capture1 as Ref.ObjectRef<Job?>
            // The ObjectRef is shared across calls, which is how each call finds and cancels the
            // job started by the previous one.
            val previousJob = searchDebounceJob.element
            previousJob?.cancel(null)

            val searchDebounceCoroutine = SearchDebounceContinuation(searchViewModel, null)
            val debounceJob = (capture0 as CoroutineScope).launch(block = searchDebounceCoroutine)
            searchDebounceJob.element = debounceJob
            Unit
        }
        // The result of this kind is the PlayerDisposableResult built from the video id, viewport
        // state and scope, rather than Unit.
        10 -> {
            val scope = p1 as DisposableEffectScope
            val viewportState = capture2 as MutableState<*>
            val coroutineScope = capture0 as CoroutineScope
            val videoId = capture1 as String
            PlayerDisposableResult(videoId, viewportState, coroutineScope, 1)
        }
        // Stores the new visibility first. On becoming visible, d1(true) is called only when T0
        // returns 3 and H0 returns false. On becoming hidden, d1(false) is called only when H0
        // returns true. A visible player whose state is not 3, or a null player, gets only the
        // state update.
        11 -> {
            val visible = p1 as Boolean
            val id = capture1 as String
            Log.d("ManagedVideoPlayer", "Viewport visibility changed: $visible for $id")
            (capture2 as MutableState<Boolean>).value = visible

            val playerValue = capture0 as MutableState<*>
            val player = playerValue.value as h1.p_2?
            if (player != null) {
                // Playback state 3 means the player is ready.
                if (visible && (player as h1.D_2).T0() == 3) {
                    val ready = player as D.G_2
                    if (!ready.H0()) {
                        (player as h1.D_2).d1(true)
                        Log.d("ManagedVideoPlayer", "Resumed playback for: $id")
                    }
                } else if (!visible) {
                    val playing = player as D.G_2
                    if (playing.H0()) {
                        (player as h1.D_2).d1(false)
                        Log.d("ManagedVideoPlayer", "Paused playback for: $id")
                    }
                }
            }
            Unit
        }
        // Sets the error flag only on an Error state, only when the flag is not already set, and
        // only when the two captured strings differ. Any other painter state, or equal strings,
        // leaves the flag alone.
        12 -> {
            val imageState = p1 as AsyncImagePainter.State
            if (imageState is AsyncImagePainter.State.Error) {
                val hasError = capture2 as MutableState<Boolean>
                if (!hasError.value && (capture1 as String?) != (capture0 as String?)) {
                    hasError.value = true
                }
            }
            Unit
        }
        // Clamps the element's window bounds to the view and compares the clamped area with the
        // full bounds area. Example: bounds 100 tall and 200 wide in a view 60 tall give 60 × 200
        // / 20000 = 0.6, which counts as visible.
        13 -> {
            val layoutCoordinates = p1 as LayoutCoordinates
            val bounds = layoutCoordinates.boundsInWindow()
            val view = capture0 as View
            val viewHeight = view.height.toFloat()
            val viewWidth = view.width.toFloat()

            val clampedTop = bounds.top.coerceIn(0f, viewHeight)
            val clampedBottom = bounds.bottom.coerceIn(0f, viewHeight)
            val clampedLeft = bounds.left.coerceIn(0f, viewWidth)
            val clampedRight = bounds.right.coerceIn(0f, viewWidth)

            val visibleHeight = clampedBottom - clampedTop
            // These guards ensure a negative difference from inverted bounds never counts as
            // visible area.
            val safeVisibleHeight = if (visibleHeight < 0f) 0f else visibleHeight
            val visibleWidth = clampedRight - clampedLeft
            val safeVisibleWidth = if (visibleWidth < 0f) 0f else visibleWidth

            // Counts as visible once at least half of the bounds lie inside the view.
            val totalArea = bounds.width * bounds.height
            // Zero-area bounds count as not visible rather than causing a division by zero.
            val visibleRatio = if (totalArea > 0f) safeVisibleHeight * safeVisibleWidth / totalArea else 0f
            val meetsThreshold = visibleRatio >= 0.5f

            val thresholdState = capture2 as MutableState<Boolean>
            // The callback fires only when the result changes, so repeated layout passes with the
            // same outcome do not call it again.
            if (meetsThreshold != thresholdState.value) {
                thresholdState.value = meetsThreshold
                (capture1 as Function1<Any?, Unit>).invoke(meetsThreshold)
            }
            Unit
        }
        // When permission is granted, a timestamped JPEG path is made in the app's external
        // pictures directory. It becomes a content Uri through the packageName.provider authority
        // and is stored in the state before being passed to a() on capture0. The file itself is
        // not created here. Any exception is logged and nothing is passed on.
        14 -> {
            val captured = p1 as Boolean
            val context = capture1 as Context
            if (captured) {
                val viewModel = capture2 as DiscussionCreationViewModel
                val uri = try {
                    val picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    val imageFile = File(picturesDir, "JPEG_" + System.currentTimeMillis() + ".jpg")
                    val capturedUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", imageFile)

                    val uiState = viewModel._uiState
                    var oldValue: DiscussionCreationState
                    do {
                        oldValue = uiState.value
                    } while (!uiState.compareAndSet(oldValue, oldValue.copy(
                        temporaryCameraImageUri = capturedUri
                    )))

                    capturedUri
                } catch (e: Exception) {
                    Log.e("DiscussionCreationViewModel", "Failed to prepare camera", e)
                    null
                }

                if (uri != null) {
                    (capture0 as d.j_2).a(uri)
                }
            } else {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, "需要相機權限才能拍照", 0).show()
            }
            Unit
        }
        // Builds the feed list from the state's current value. The state object itself is also
        // handed to each row's ListItemLambda, together with the view model and the click
        // callback.
        15 -> {
            val feedState = p1 as LazyListScope
            val feedItemsState = capture2 as State<*>
            val feedItems = feedItemsState.value as List<Any?>
            val spec = LazyItemsSpec(16, KeyProvider(4), feedItems)
            val keyItems = ListContentTypeProvider(feedItems, 21)
            val viewModel = capture0 as FeedViewModel
            val onFriendsClick = capture1 as Function1<Any?, Unit>
            val itemContent = ListItemLambda(feedItems, viewModel, onFriendsClick, feedItemsState, 2)
            feedState.items(feedItems.size, spec, keyItems, composableLambdaInstance(-632812321, true, itemContent))
            Unit
        }
        // Adds one grid item per feed entry, then three placeholder items while the loading flag
        // is true. The placeholders therefore appear after the existing entries instead of
        // replacing them.
        16 -> {
            val feedGridState = p1 as LazyGridScope
            val feedStateState = capture2 as MutableState<*>
            val feedState = feedStateState.value as List<Any?>
            val keyProvider = ListContentTypeProvider(feedState, 24)
            val keyCapture = capture1 as Function1<Any?, Unit>
            feedGridState.items(feedState.size, null, null, keyProvider, composableLambdaInstance(699646206, true, GridItemContent(23, keyCapture, feedState)))
            val loadingState = capture0 as MutableState<*>
            if (loadingState.value as Boolean) {
                feedGridState.items(3, itemContent = FeedPlaceholders.loadingGridItem)
            }
            Unit
        }
        // Follows the same layout as kind 16, for a row. The discover state object is also passed
        // into each item's FilterItemsRenderer.
        17 -> {
            val lazyRow = p1 as LazyListScope
            val discoverStateState = capture2 as MutableState<*>
            val discoverState = discoverStateState.value as List<Any?>
            val spec = LazyItemsSpec(18, KeyProvider(6), discoverState)
            val keyProvider = ListContentTypeProvider(discoverState, 25)
            val control = capture1 as Function2<Any?, Any?, Unit>
            val content = FilterItemsRenderer(discoverState, control, discoverStateState, 6)
            lazyRow.items(discoverState.size, spec, keyProvider, composableLambdaInstance(-632812321, true, content))
            val loadingStateValue = capture0 as MutableState<*>
            if (loadingStateValue.value as Boolean) {
                lazyRow.items(3, itemContent = DiscoverPlaceholders.loadingItem)
            }
            Unit
        }
        // Posts only when the trimmed text is non-empty or an image is selected, so a comment with
        // only an image is allowed. The parent id is null when replyingTo is null. The coroutine
        // runs in the actions' viewModelScope rather than in a UI scope.
        18 -> {
            val commentText = p1 as String
            val parentCommentId = ((capture0 as State<*>).value as DiscussionDetailState).replyingTo?.id
            val actions = capture2 as DiscussionActions
            val trimmedComment = commentText.trim().toString()
            val typedImage = actions.uiState.value.selectedCommentImage
            if (trimmedComment.isNotEmpty() || typedImage != null) {
                actions.viewModelScope.launch(
                    block = PostCommentCoroutine(actions, typedImage, capture1 as Context, trimmedComment, parentCommentId, null)
                )
            }
            Unit
        }
        // Works as a factory. The CreationExtras argument is only cast, and a new JournalActions
        // is returned, built from the captured string, Feed and list.
        19 -> {
            p1 as CreationExtras
            JournalActions(
                capture2 as String,
                capture1 as Feed,
                capture0 as List<Any?>
            )
        }
        // Applies the same posting rule as kind 18, for journal comments, using
        // PostJournalCommentCoroutine.
        20 -> {
            val commentText = p1 as String
            val parentCommentId = ((capture0 as State<*>).value as JournalDetailState).replyingTo?.id
            val actions = capture2 as JournalActions
            val trimmedComment = commentText.trim().toString()
            val typedImage = actions.uiState.value.selectedCommentImage
            if (trimmedComment.isNotEmpty() || typedImage != null) {
                actions.viewModelScope.launch(
                    block = PostJournalCommentCoroutine(actions, typedImage, capture1 as Context, trimmedComment, parentCommentId, null)
                )
            }
            Unit
        }
        else -> {
            // Lists every UploadStatus.all entry with a null key. capture2 is passed to each row
            // without a cast.
            val lazyListScope = p1 as LazyListScope
            val uploadStatuses = UploadStatus.all
            val key = StatusContentTypeProvider(uploadStatuses, 8)
            val user = capture2
            val statusCallback = capture0 as UploadStatus
            val statusEntry = capture1 as Function1<Any?, Unit>
            lazyListScope.items(
                count = uploadStatuses.size,
                key = null,
                contentType = key,
                itemContent = composableLambdaInstance(-632812321, true, ListItemLambda(uploadStatuses, user, statusCallback, statusEntry, 3))
            )
            Unit
        }
    }

    /**
     * Always sets kind 13, with the view in capture0, the callback in capture1 and the threshold
     * state in capture2.
     */
    constructor(view: View, onVisibilityChanged: Function1<*, *>, isVisible: MutableState<*>) {
        this.kind = 13
        this.capture0 = view
        this.capture1 = onVisibilityChanged
        this.capture2 = isVisible
    }

    /**
     * Always sets kind 3. The two-argument callback goes into capture2 and the state into
     * capture1, which matches the casts in that branch.
     */
    constructor(onEditMode: Function0<*>, onItemSelected: Function2<*, *, *>, uiState: State<*>) {
        this.kind = 3
        this.capture0 = onEditMode
        this.capture2 = onItemSelected
        this.capture1 = uiState
    }

    /**
     * Sends first to capture1 and second to capture0, swapping their order.
     */
    constructor(first: Any?, second: Any?, state: MutableState<*>, kind: Int) {
        this.kind = kind
        this.capture1 = first
        this.capture0 = second
        this.capture2 = state
    }

    /**
     * Sends first to capture2, second to capture0 and the callback to capture1.
     */
    constructor(first: Any?, second: Any?, callback: Function1<*, *>, kind: Int) {
        this.kind = kind
        this.capture2 = first
        this.capture0 = second
        this.capture1 = callback
    }

    /**
     * These four-argument constructors differ only in parameter types, so the static types at the
     * call site select the overload and with it the slot order. A MutableState typed as Any? would
     * pick this overload and land in a different slot.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.capture2 = first
        this.capture1 = second
        this.capture0 = third
    }

    /**
     * Sends the text to capture1, the state to capture2 and the other value to capture0.
     */
    constructor(text: String, state: MutableState<*>, other: Any?, kind: Int) {
        this.kind = kind
        this.capture1 = text
        this.capture2 = state
        this.capture0 = other
    }
}
