/*
 * Emits one Compose fragment per call, chosen by kind. Holder and source are cast to whatever
 * types that kind expects, so a wrong pairing fails with ClassCastException only when the content
 * is invoked, not at construction. State values are read through .value, and callbacks are wrapped
 * in remember so recomposition reuses them.
 */
package ui.settings

import android.content.Context
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.profile.ClearMenuItemAction
import app.notification.NotificationActionLambda
import app.notification.NotificationActions
import app.notification.NotificationScreenKt
import app.notification.NotificationUiState
import app.ui.callbacks.ImageEditor
import app.ui.callbacks.ImageUiState
import app.ui.callbacks.UploadCardScreenKt
import app.ui.components.AppIcons
import app.ui.imagesearch.ImageSearchScreenKt
import app.ui.imagesearch.ImageSearchUiState
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import ui.calendar.CalendarClickHandler
import ui.calendar.CalendarCommentDetailScreenKt
import ui.calendar.CalendarCommentDetailState
import ui.calendar.CalendarComposables
import ui.calendar.CalendarUiState
import ui.calendar.CalendarViewModel
import ui.calendar.StateToggleHandler
import ui.calendar.ToastAction
import ui.calendar.UploadEventActivitySheetKt
import ui.calendar.UploadEventActivityUiState
import ui.calendar.UploadEventActivityViewModel
import ui.calendar.ValueForwarder
import ui.calendar.components.CalendarDateSelector
import ui.chat.AddFriendToChatUiState
import ui.feed.SearchViewModel
import ui.feed.detail.CommentThreadScreenLambdas
import ui.components.feed.NewsCarouselKt

// Shared content lambda for several screens; [kind] selects which content is emitted.
@Suppress("UNCHECKED_CAST")
class ChatListItem(val kind: Int, val holder: Any?, val source: Any?) : @Composable (Any?, Any?, Any?) -> Any? {
    /**
     * Takes the same values in source, holder, kind order and forwards them unchanged; holder is
     * typed as MutableState here, which fits kinds 0, 1, 9 and 11.
     */
    constructor(source: Any?, holder: MutableState<*>, kind: Int) : this(kind, holder, source)

    /**
     * None of the three parameters is read; all inputs come from the fields.
     */
    @Composable
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any kind outside 0 to 12, negatives included, reaches the else branch, which expects a
        // State of NotificationUiState as source and NotificationActions as holder.
        when (kind) {
            0 -> { SettingsComposables.settingsSection { CalendarSearchComposables(holder as MutableState<Boolean>, source as State<Boolean>) } }
            1 -> { SettingsComposables.settingsSection { SettingsToggleContent(holder as MutableState<Boolean>, source as MutableState<Boolean>) } }
            // Each setter reference is remembered with the editor as key, so the same function
            // object is passed on every recomposition until a different ImageEditor arrives.
            2 -> { val s = source as State<ImageUiState>; val v = holder as ImageEditor; UploadCardScreenKt.CardInformationSection(s.value.cardName, remember(v) { v::setCardName }, s.value.selectedGroupId, remember(v) { v::setSelectedGroup }, s.value.selectedSeriesId, remember(v) { v::setSelectedSeries }, s.value.selectedArtistIds, remember(v) { v::setSelectedArtists }, s.value.selectedCardType, remember(v) { v::setCardType }, s.value.availableGroups, s.value.availableSeries, s.value.availableArtists) }
            3 -> { val s = source as State<CalendarCommentDetailState>; CalendarCommentDetailScreenKt.EventCard(s.value.eventTitle, s.value.eventDate, s.value.eventLocation, holder as String, s.value.eventMediaUrl) }
            // Only the selected tab index is read from the calendar state; the click handler is
            // built once per view model with tag 0.
            4 -> { val idx = (source as State<CalendarUiState>).value.selectedTabIndex; val h = holder as CalendarViewModel; CalendarDateSelector(idx, remember(h) { CalendarClickHandler(h, 0) }, null) }
            // Unlike most kinds, holder here is a plain CalendarUiState rather than a State, so
            // its current value is whatever was captured at construction.
            5 -> { CalendarComposables.PlaceholderEventsListSection((holder as CalendarUiState).selectedTabIndex, source as StateToggleHandler) }
            6 -> { val s = source as State<UploadEventActivityUiState>; val h = holder as UploadEventActivityViewModel; UploadEventActivitySheetKt.dateTimeSection(s.value, remember(h) { h::updateStartDate }, remember(h) { h::updateEndDate }, remember(h) { h::updateAllDay }) }
            7 -> { val l = holder as List<*>; val s = source as State<AddFriendToChatUiState>
                // The label is greyed with textSecondary when there is nothing selected or a
                // request is running; with two selected friends and isLoading false it uses the
                // surface colour.
                Text("新增", color = if (l.isEmpty() || s.value.isLoading) AppColors.textSecondary else AppColors.surface, style = AppTypography.buttonLabel) }
            // Holder must be a one-argument callback, forwarded as the section's first argument
            // alongside the error and results.
            8 -> { val s = source as State<ImageSearchUiState>; ImageSearchScreenKt.SearchResultsSection(holder as (Any?) -> Unit, s.value.searchError, s.value.searchResults) }
            9 -> {
                val s = source as Context
                // The toast action is rebuilt only when the Context changes, writing through the
                // nullable string state given as holder.
                IconButton(onClick = remember(s) { ToastAction(s, holder as MutableState<String?>, 1) }, content = AppIcons.topBarActionIcon)
            }

            // The forwarder, tag 5, wraps the source callback and is remembered per callback.
            10 -> { val sh = holder as SearchViewModel; NewsCarouselKt.newsCarousel(sh.newsItems, remember(source) { ValueForwarder(source as (Any?) -> Unit, 5) }, null) }
            11 -> { androidx.compose.material3.DropdownMenuItem(
                text = CommentThreadScreenLambdas.commentDeleteLabelLambda,
                onClick = remember(source) { ClearMenuItemAction(source as () -> Unit, holder as MutableState<Boolean>, 23) },
                leadingIcon = CommentThreadScreenLambdas.commentDeleteIconLambda
            ) }
            // The show-more action is remembered per NotificationActions instance; the loading
            // flag decides the button state.
            12 -> { NotificationScreenKt.ShowMoreButton(remember(source as NotificationActions) { NotificationActionLambda(source, 0) }, (holder as NotificationUiState).isLoadingMore) }
            else -> { NotificationScreenKt.NotificationContent((source as State<NotificationUiState>).value, holder as NotificationActions) }
        }
        // Every kind yields Unit, so callers get no result from the content.
        return Unit
    }
}
