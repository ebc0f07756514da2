/*
 * Renders one item of a lazy list or lazy grid per call and picks one of three layouts by the kind
 * set in whichever constructor built the object. Each constructor stores its arguments into the
 * same shared fields, so a field's meaning depends on kind, and invoke casts it back to the type
 * that constructor gave it. The container calls invoke with the item scope, the index, the
 * Composer and a change mask. invoke first decides whether the item can be skipped, then reads
 * items at the index and passes it, with derived values and remembered click handlers, to a
 * calendar cell, a message bubble or a discussion card. Each branch opens and closes its replace
 * groups in matching pairs.
 */
package ui.calendar.components

import app.profile.BoundAction
import handlers.SelectionChangeHandler
import ui.chat.ChatAction
import ui.chat.ChatRoomUiState
import ui.chat.GifViewModel
import ui.chat.MessageBubble
import ui.components.feed.DiscussionCard
import ui.feed.CommentItem
import ui.feed.FeedAction
import ui.feed.FeedCardAction
import ui.feed.FeedIdAction
import ui.feed.FeedViewModel
import ui.feed.SearchViewModel
import util.AppClock

import android.content.Context

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.zalrivel.zalrivel.domain.model.Day
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.MessageWithProfile

import io.github.jan.supabase.gotrue.auth

import java.time.LocalDate

// Item content for lazy lists: kind 0 is a calendar grid day, 1 a chat message, anything else a feed item.
class LazyItemContent2 : (Any?, Any?, Any?, Any?) -> Unit {
    /**
     * Selects the branch in invoke: 0 from the calendar constructor, 1 from the chat constructor,
     * 2 from the feed constructor. invoke treats any value other than 0 or 1 as the feed case.
     */
    val kind: Int
    /**
     * The list read at the index passed to invoke; its elements are cast to Day,
     * MessageWithProfile or Feed according to kind, so every index the container asks for must
     * hold that type.
     */
    val items: List<*>
    /**
     * Holds the events for kind 0, the GifViewModel for kind 1 and the SearchViewModel for kind 2.
     * The untyped fields below also change meaning per constructor, so check the matching
     * constructor before reading one.
     */
    val source: Any?
    val onAction: (Any?) -> Any?
    val selection: Any?
    val query: Any?
    val anchor: Any?

    constructor(events: List<*>, viewModel: GifViewModel, onEvent: (Any?) -> Any?, uiState: State<*>, currentMonth: MutableState<*>, selectedDate: MutableState<*>) {
        this.kind = 1
        this.items = events
        this.source = viewModel
        this.onAction = onEvent
        this.selection = uiState
        this.query = currentMonth
        this.anchor = selectedDate
    }

    /**
     * Calendar setup: events is filtered per day inside invoke, and the same dayNotes value is
     * passed to every cell.
     */
    constructor(days: List<*>, events: List<*>, selectedDates: Set<*>, dayNotes: String?, currentMonth: LocalDate, onDayClick: (Any?) -> Any?) {
        this.kind = 0
        this.items = days
        this.source = events
        this.selection = selectedDates
        this.query = dayNotes
        this.anchor = currentMonth
        this.onAction = onDayClick
    }

    /**
     * Feed setup: the value named targetId is a FeedViewModel and ends up in selection.
     * onExpandImage is kept in query as the card-click callback, and the Context in anchor feeds
     * the share handler.
     */
    constructor(comments: List<*>, viewModel: SearchViewModel, targetId: FeedViewModel, onNavigateBack: (Any?) -> Any?, onExpandImage: (Any?) -> Any?, component: Context) {
        this.kind = 2
        this.items = comments
        this.source = viewModel
        this.selection = targetId
        this.onAction = onNavigateBack
        this.query = onExpandImage
        this.anchor = component
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                p1 as LazyGridItemScope
                val i = p2 as Int
                p3 as Composer
                val c = p4 as Int
                // Compose change flags for the scope and the index
                var dirty = if ((c and 6) == 0) c or (if (p3.changed(p1)) 4 else 2) else c
                // When the caller leaves bits 0x30 clear, the index's change state is recorded
                // here: 32 if the Composer saw a new index, 16 if not.
                if ((c and 0x30) == 0) {
                    dirty = dirty or (if (p3.changed(i)) 32 else 16)
                }
                // Skips only when the caller's mask carries 0x80 and neither the scope nor the
                // index changed. For c = 0x80 with both unchanged, dirty becomes 0x80 or 2 or 16 =
                // 0x92, which matches. For c = 0, dirty ends at 0x12, so the item always
                // recomposes.
                if ((dirty and 0x93) == 0x92 && p3.skipping) {
                    p3.skipToGroupEnd()
                } else {
                    // Tracing runs only while a trace is in progress, and this start is paired
                    // with the traceEventEnd at the end of the branch.
                    if (isTraceInProgress()) {
                        traceEventStart(699646206, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)")
                    }
                    // The cast assumes items holds Day values; any other element type throws
                    // ClassCastException.
                    val day = items[i] as Day
                    p3.startReplaceGroup(-1348646573)
                    // The result is not remembered, so AppClock.eventsForDate runs again each time
                    // this item recomposes.
                    val eventsForDay = AppClock.eventsForDate(source as List<*>, day.date)
                    // Selection is checked by the day's date, so the set must hold values of the
                    // same type as Day.date.
                    val isSelected = (selection as Set<*>).contains(day.date)
                    // A day is flagged whenever it has events, whether or not notes are present.
                    val hasEvents = eventsForDay.isNotEmpty()
                    OptimizedCalendarDayCell(
                        day = day,
                        currentMonth = anchor as LocalDate,
                        onDayClick = onAction,
                        events = eventsForDay,
                        isSelected = isSelected,
                        hasEvents = hasEvents,
                        dayNotes = query as String?,
                        modifier = Modifier
                            .aspectRatio(1f),
                        composer = p3,
                        changed = 0xc00000
                    )
                    // Closes the group opened before filtering; it must pair with that start.
                    p3.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                p1 as LazyItemScope
                val i = p2 as Int
                p3 as Composer
                val c = p4 as Int
                var dirty = if ((c and 6) == 0) c or (if (p3.changed(p1)) 4 else 2) else c
                if ((c and 0x30) == 0) {
                    dirty = dirty or (if (p3.changed(i)) 32 else 16)
                }
                if ((dirty and 0x93) == 0x92 && p3.skipping) {
                    p3.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)")
                    }
                    val event = items[i] as MessageWithProfile
                    p3.startReplaceGroup(-514779947)
                    // Grouping reads the message at the same index i in the ui state's current
                    // list, not the element taken from items.
                    val messages = ((selection as State<*>).value as ChatRoomUiState).messages
                    val currentUserId = (source as GifViewModel).supabase.auth.currentUserOrNull()?.id ?: ""
                    // True only for another user's message that is last in the list or followed by
                    // a message from a different user. An index past the end, or a message from
                    // the current user, gives false. Example: with messages from A, A, B viewed by
                    // C, index 0 gives false because the next sender is also A, index 1 gives true
                    // because the next is B, and index 2 gives true because it is last.
                    val isConsecutive = if (i < messages.size) {
                        val currentMsg = messages[i] as MessageWithProfile
                        if (currentMsg.user_id == currentUserId) false
                        else if (i == messages.size - 1) true
                        else {
                            val nextMsg = messages[i + 1] as MessageWithProfile
                            currentMsg.user_id != nextMsg.user_id
                        }
                    } else false
                    // The signed-in user is read again from Supabase auth. With no user the right
                    // side is null, so isMe is false unless event.user_id is itself null.
                    val isMe = event.user_id == source.supabase.auth.currentUserOrNull()?.id
                    p3.startReplaceGroup(-1263513866)
                    // The reply handler is built the first time this slot composes and then
                    // reused; no key is checked, so it is never rebuilt for the slot.
                    var onReplyClick = p3.rememberedValue()
                    if (onReplyClick == Composer.Empty) {
                        val newReplyFn = SelectionChangeHandler(7, query as MutableState<*>, anchor as MutableState<*>)
                        p3.updateRememberedValue(newReplyFn)
                        onReplyClick = newReplyFn
                    }
                    val replyFn = onReplyClick as (Any?) -> Any?
                    p3.endReplaceGroup()
                    p3.startReplaceGroup(-1263506914)
                    // The gif handler is rebuilt only when onAction differs from the instance seen
                    // last time, so it always wraps the current callback.
                    val changed = p3.changed(onAction)
                    var onGifClick = p3.rememberedValue()
                    if (changed || onGifClick == Composer.Empty) {
                        val newGifFn = ChatAction(onAction, 0)
                        p3.updateRememberedValue(newGifFn)
                        onGifClick = newGifFn
                    }
                    val gifFn = onGifClick as (Any?) -> Any?
                    p3.endReplaceGroup()
                    // animateItemPlacement needs the LazyItemScope receiver, which is why p1 is
                    // used as the scope here.
                    val modifier = with(p1) { Modifier.animateItemPlacement() }
                    MessageBubble(
                        message = event,
                        isCurrentUser = isMe,
                        isConsecutive = isConsecutive,
                        onReplyClick = replyFn,
                        onGifClick = gifFn,
                        modifier = modifier,
                        composer = p3,
                        changed = 3072
                    )
                    p3.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                p1 as LazyItemScope
                val i = p2 as Int
                p3 as Composer
                val c = p4 as Int
                var dirty = if ((c and 6) == 0) c or (if (p3.changed(p1)) 4 else 2) else c
                if ((c and 0x30) == 0) {
                    dirty = dirty or (if (p3.changed(i)) 32 else 16)
                }
                if ((dirty and 0x93) == 0x92 && p3.skipping) {
                    p3.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
                    }
                    val result = items[i] as Feed
                    p3.startReplaceGroup(1357150836)
                    // The current search query is read on each recomposition and handed to the
                    // card.
                    val searchQuery = (source as SearchViewModel).query
                    p3.startReplaceGroup(-94766227)
                    val feedVm = selection as FeedViewModel
                    // Like and comment handlers both wrap feedVm, the feed item and onAction and
                    // differ only in their final integer (0 and 1). That is why both are keyed on
                    // the same three values.
                    val likeChanged = p3.changedInstance(feedVm) or p3.changedInstance(result) or p3.changed(onAction)
                    var onLikeClick = p3.rememberedValue()
                    if (likeChanged || onLikeClick == Composer.Empty) {
                        onLikeClick = FeedAction(feedVm, result, onAction, 0)
                        p3.updateRememberedValue(onLikeClick)
                    }
                    val likeHandler = onLikeClick as () -> Unit
                    p3.endReplaceGroup()
                    p3.startReplaceGroup(-94759434)
                    val resultChanged = p3.changedInstance(result)
                    // For kind 2, query holds the onExpandImage callback given to the feed
                    // constructor.
                    val cardCallback = query as (Any?) -> Any?
                    val cardChanged = resultChanged or p3.changed(cardCallback)
                    var onCardClick = p3.rememberedValue()
                    if (cardChanged || onCardClick == Composer.Empty) {
                        onCardClick = FeedCardAction(result, cardCallback, 0)
                        p3.updateRememberedValue(onCardClick)
                    }
                    val cardClickHandler = onCardClick as () -> Unit
                    p3.endReplaceGroup()
                    p3.startReplaceGroup(-94756385)
                    // The flashcard handler ignores onAction, so it is keyed only on the view
                    // model and the feed item.
                    val flashcardChanged = p3.changedInstance(feedVm) or p3.changedInstance(result)
                    var flashcardValue = p3.rememberedValue()
                    if (flashcardChanged || flashcardValue == Composer.Empty) {
                        flashcardValue = FeedIdAction(feedVm, result, 0)
                        p3.updateRememberedValue(flashcardValue)
                    }
                    val onFlashcardClick = flashcardValue as () -> Unit
                    p3.endReplaceGroup()
                    p3.startReplaceGroup(-94751809)
                    val commentChanged = p3.changedInstance(feedVm) or p3.changedInstance(result) or p3.changed(onAction)
                    var onCommentClick = p3.rememberedValue()
                    if (commentChanged || onCommentClick == Composer.Empty) {
                        onCommentClick = FeedAction(feedVm, result, onAction, 1)
                        p3.updateRememberedValue(onCommentClick)
                    }
                    val commentHandler = onCommentClick as () -> Unit
                    p3.endReplaceGroup()
                    p3.startReplaceGroup(-94738105)
                    // anchor is the Context given to the feed constructor. The share handler is
                    // rebuilt when either the Context or the feed item instance changes.
                    val context = anchor as Context
                    val shareChanged = p3.changedInstance(context) or p3.changedInstance(result)
                    var onShareClick = p3.rememberedValue()
                    if (shareChanged || onShareClick == Composer.Empty) {
                        onShareClick = BoundAction(14, context, result)
                        p3.updateRememberedValue(onShareClick)
                    }
                    val shareHandler = onShareClick as () -> Unit
                    p3.endReplaceGroup()
                    p3.startReplaceGroup(-94740450)
                    // The delete handler depends only on feedVm, so it is reused across different
                    // feed items in the same slot while the view model stays the same.
                    val deleteChanged = p3.changedInstance(feedVm)
                    var onDeleteClick = p3.rememberedValue()
                    if (deleteChanged || onDeleteClick == Composer.Empty) {
                        onDeleteClick = CommentItem(feedVm, 0)
                        p3.updateRememberedValue(onDeleteClick)
                    }
                    val deleteHandler = onDeleteClick as () -> Unit
                    p3.endReplaceGroup()
                    // Handlers are passed by position in the order the card expects. Since they
                    // share the same function type, swapping two of them would still compile.
                    DiscussionCard(
                        result,
                        likeHandler,
                        cardClickHandler,
                        onFlashcardClick,
                        commentHandler,
                        shareHandler,
                        searchQuery,
                        null,
                        deleteHandler,
                        null,
                        p3,
                        0,
                        640
                    )
                    // Closes the group opened after reading the feed item, once all six handler
                    // groups have closed.
                    p3.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
