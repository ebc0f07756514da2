/*
 * Routes one click to one of many actions, picked by an integer kind, so a single function class
 * can stand in for click lambdas across several screens. The constructor stores a kind, a callback
 * and an arg. On each click, invoke casts the callback and arg to the types that kind expects. It
 * then calls the callback with a value taken from the arg, writes a state, or launches a coroutine
 * on a given scope. Instances share no state, and a kind paired with payloads of the wrong types
 * fails at a cast or inside the call.
 */
package app.profile

import android.content.Context
import android.content.Intent
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.carddetail.GroupInfo
import app.carddetail.SeriesInfo
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.service.FandomWithGroups
import com.zalrivel.zalrivel.domain.model.CardArtist
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import com.zalrivel.zalrivel.domain.model.Day
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import com.zalrivel.zalrivel.domain.model.EventType
import com.zalrivel.zalrivel.domain.model.MessageWithProfile
import com.zalrivel.zalrivel.domain.model.TypeOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.artistdetail.ArtistDetailViewModel
import ui.artistdetail.LoadCardCoroutine
import ui.calendar.CalendarCommentDetailViewModel
import ui.calendar.CalendarCoroutine
import ui.calendar.CalendarEventItem
import ui.calendar.EventDetailViewModel
import ui.calendar.GroupItem
import ui.calendar.ReportReason
import ui.calendar.SendCommentCoroutine
import ui.calendar.UploadEventActivityViewModel
import ui.calendar.UploadUiState
import ui.chat.GifViewModel
import ui.chat.SendGifCoroutine
import ui.collection.album.AlbumDetailViewModel
import ui.collection.usercollection.UserCollectionEntry
import ui.settings.AccountDeletionViewModel
import ui.settings.BlockedUsersCoroutine
import ui.settings.BlockedUsersViewModel
import ui.settings.SeverityLevel
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.UUID

// One click handler per kind; callback and arg hold what that kind works on.
class ClickDispatcher(val kind: Int, val callback: Any?, val arg: Any?) : () -> Unit {

    /**
     * Same fields with callback first; here the callback is typed as a one-argument function,
     * which fits the kinds whose callback takes a single value.
     */
    constructor(callback: Function1<*, *>?, kind: Int, arg: Any?) : this(kind, callback, arg)

    /**
     * Every branch casts untyped fields; a cast to a lambda type checks only that it is a function
     * of that arity, so a wrong parameter type surfaces as a ClassCastException once the callback
     * runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Kinds 0 to 28 each have a branch; any other value, negatives included, falls to the last
        // branch.
        when (kind) {
            0 -> {
                val fandom = (arg as FandomWithGroups).fandom
                (callback as (String) -> Unit)(fandom)
            }
            // The callback may be null, in which case the click does nothing; otherwise it
            // receives the album's id.
            1 -> (callback as ((String) -> Unit)?)?.invoke((arg as CollectionAlbum).id)
            2 -> (callback as (ProfileOption) -> Unit)(arg as ProfileOption)
            // The given scope runs a coroutine built from the blocked-users view model; kinds 7
            // and 8 follow the same pattern with their own arguments.
            3 -> (callback as CoroutineScope).launch(block = BlockedUsersCoroutine(arg as BlockedUsersViewModel))
            // Roles are swapped in this kind: callback is the chosen severity, possibly null, and
            // arg is the state that receives it.
            4 -> (arg as MutableState<SeverityLevel?>).value = callback as SeverityLevel?
            5 -> {
                (arg as MutableState<Boolean>).value = false
                (callback as AccountDeletionViewModel).deleteAccount()
            }
            6 -> {
                val viewModel = callback as ArtistDetailViewModel
                val cardType = arg as String
                // Launched in the view model's own scope, so the load is tied to the view model's
                // lifetime rather than to the caller.
                viewModel.viewModelScope.launch(block = LoadCardCoroutine(viewModel, cardType))
            }
            7 -> (callback as CoroutineScope).launch(block = CalendarCoroutine(arg as CalendarEventItem))
            8 -> (callback as CoroutineScope).launch(block = SendCommentCoroutine(arg as CalendarCommentDetailViewModel))
            9 -> (callback as (EnhancedCalendarItem) -> Unit)(arg as EnhancedCalendarItem)
            10 -> (callback as (ReportReason) -> Unit)(arg as ReportReason)
            // The dialog flag is cleared before the view model confirms, so the dialog is closed
            // even if the confirm call throws; kinds 5 and 15 use the same order.
            11 -> {
                (arg as MutableState<Boolean>).value = false
                (callback as EventDetailViewModel).onConfirmDialog()
            }
            // Fires only when the upload state reports a positive count; with a count of zero the
            // click is ignored.
            12 -> {
                if ((arg as State<UploadUiState>).value.count > 0) {
                    (callback as () -> Unit)()
                }
            }
            13 -> {
                val id = (arg as GroupItem).id
                (callback as (UUID) -> Unit)(id)
            }
            // Clears focus first, then hides the keyboard if a controller was supplied; a null
            // controller skips only the hide.
            14 -> {
                (callback as FocusManager).clearFocus()
                (arg as SoftwareKeyboardController?)?.hide()
            }
            15 -> {
                (arg as MutableState<Boolean>).value = false
                (callback as UploadEventActivityViewModel).onConfirmDialog()
            }
            16 -> {
                val value = (arg as TypeOption).value
                (callback as (String) -> Unit)(value)
            }
            17 -> (callback as (EventType) -> Unit)(arg as EventType)
            18 -> {
                val selectedDateMillis = (arg as DatePickerState).selectedDateMillis
                // With no date selected the picker reports null and the callback is not called.
                if (selectedDateMillis != null) {
                    // The picker's millis are turned into a calendar date in a fixed named zone
                    // rather than the device zone, so the same selection yields the same date on
                    // any device.
                    val date = Instant.ofEpochMilli(selectedDateMillis)
                        .atZone(ZoneId.of("Asia/Taipei")).toLocalDate()
                    (callback as (LocalDate) -> Unit)(date)
                }
            }
            19 -> {
                val state = arg as TimePickerState
                // For example, hour 14 and minute 5 become 14:05 with zero seconds.
                val time = LocalTime.of(state.hour, state.minute)
                (callback as (LocalTime) -> Unit)(time)
            }
            20 -> {
                val date = (arg as Day).date
                (callback as (LocalDate) -> Unit)(date)
            }
            21 -> {
                val id = (arg as GroupInfo).id
                (callback as (String) -> Unit)(id)
            }
            22 -> {
                val id = (arg as CardArtist).id
                (callback as (String) -> Unit)(id)
            }
            23 -> {
                val id = (arg as SeriesInfo).id
                (callback as (String) -> Unit)(id)
            }
            24 -> {
                val userId = (arg as MessageWithProfile).user_id
                (callback as (String) -> Unit)(userId)
            }
            25 -> {
                val viewModel = callback as GifViewModel
                val uiState = viewModel.mutableUiState
                // The input is emptied before sending; the text to send comes from arg, so
                // clearing the state does not lose it, and it is sent with the flag set to false.
                uiState.value = uiState.value.copy(inputText = "")
                val text = arg as String
                viewModel.viewModelScope.launch(block = SendGifCoroutine(text, false, viewModel))
            }
            26 -> (callback as AlbumDetailViewModel).selectItem(arg as String)
            27 -> {
                // This branch reads the remote-layer album type, not the domain type used in kind
                // 1; while the value is null the click does nothing.
                val album = (callback as State<com.zalrivel.zalrivel.data.remote.CollectionAlbum?>).value
                if (album != null) {
                    val link = "https://share.example/collection/collection-album/" + album.id
                    // Builds a plain-text send intent that carries the share link as text and the
                    // album title as title, then wraps it in a chooser started from the Context
                    // passed as arg.
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, link)
                    intent.putExtra(Intent.EXTRA_TITLE, album.title)
                    val chooser = Intent.createChooser(intent, "分享連結")
                    (arg as Context).startActivity(chooser)
                }
            }
            // The raw bytes go straight to the callback unchanged.
            28 -> (callback as (ByteArray) -> Unit)(arg as ByteArray)
            else -> (callback as (UserCollectionEntry) -> Unit)(arg as UserCollectionEntry)
        }
    }
}
