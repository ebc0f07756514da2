/*
 * Lets one Function0 class serve five unrelated screen actions. Each secondary constructor fixes
 * kind and spreads its arguments over six untyped slots. invoke casts those slots back according
 * to kind. Kinds 0, 3 and 4 launch work in a passed CoroutineScope, kind 2 launches in the event
 * view model's own scope, and kind 1 updates Compose state at once. A constructor and its invoke
 * branch must agree on which slot holds which argument, or the casts fail at run time.
 */
package ui.settings

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.groups.GroupsFilterCollector
import app.groups.ManageGroupsViewModel
import app.ui.callbacks.ImageEditor
import com.zalrivel.zalrivel.data.remote.CollectionAlbum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import profile.tabs.StateCallback
import ui.calendar.CalendarViewModel
import ui.calendar.ContextUriHandler
import ui.calendar.EventDetailViewModel
import ui.calendar.LinkTextUpdate
import ui.collection.album.ShareAlbumImageTask
import java.util.UUID

// Shared no-argument callback; [kind] selects which screen action runs.
internal class ScreenActionLambda private constructor(
    private val kind: Int
) : Function0<Unit> {
    /**
     * All kinds share these slots, and the slot names often do not match their contents. For kind
     * 1, for example, callback holds the dialog flag and resultState holds the selected icon.
     */
    private var subject: Any? = null
    private var resultState: Any? = null
    private var bitmapState: Any? = null
    private var flagState: Any? = null
    private var uriState: Any? = null
    private var callback: Any? = null

    /**
     * Kind 0 keeps the scope in subject and the view model in resultState. The loading, error and
     * dialog states go in bitmapState, flagState and uriState.
     */
    constructor(
        scope: CoroutineScope,
        viewModel: AccountDeletionViewModel,
        onDeleted: () -> Unit,
        loading: MutableState<Boolean>,
        error: MutableState<String?>,
        showDialog: MutableState<Boolean>,
    ) : this(0) {
        subject = scope
        resultState = viewModel
        callback = onDeleted
        bitmapState = loading
        flagState = error
        uriState = showDialog
    }

    /**
     * Kind 1 keeps the editor in subject. The selected icon and the dialog flag go in resultState
     * and callback.
     */
    constructor(
        imageEditor: ImageEditor,
        pendingBitmap: MutableState<Bitmap?>,
        isBackImage: MutableState<Boolean>,
        pendingUri: MutableState<Uri?>,
        selectedIcon: MutableState<Any?>,
        showDialog: MutableState<Boolean>
    ) : this(1) {
        subject = imageEditor
        bitmapState = pendingBitmap
        flagState = isBackImage
        uriState = pendingUri
        resultState = selectedIcon
        callback = showDialog
    }

    /**
     * Kind 2 keeps eventId in flagState and context in uriState. calendarViewModel is used only to
     * build the callback for the link update.
     */
    constructor(
        calendarViewModel: CalendarViewModel,
        eventDetailViewModel: EventDetailViewModel,
        context: Context,
        isExpanded: MutableState<Boolean>,
        onClose: () -> Unit,
        eventId: UUID
    ) : this(2) {
        subject = eventDetailViewModel
        bitmapState = isExpanded
        resultState = calendarViewModel
        flagState = eventId
        uriState = context
        callback = onClose
    }

    constructor(
        scope: CoroutineScope,
        isSharing: MutableState<Boolean>,
        updatedAlbum: MutableState<Boolean>,
        album: CollectionAlbum,
        photoUiList: List<*>,
        context: Context
    ) : this(3) {
        subject = scope
        bitmapState = isSharing
        flagState = updatedAlbum
        resultState = album
        callback = photoUiList
        uriState = context
    }

    /**
     * No branch in invoke is numbered 4, so this kind runs through else. There, onToggle sits in
     * bitmapState and the observed state sits in uriState.
     */
    constructor(
        state: State<Boolean>,
        onDone: () -> Unit,
        onToggle: (Boolean) -> Unit,
        selectedGroupIds: Set<String>,
        viewModel: ManageGroupsViewModel,
        scope: CoroutineScope
    ) : this(4) {
        subject = scope
        resultState = viewModel
        bitmapState = onToggle
        flagState = selectedGroupIds
        this.callback = onDone
        uriState = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // This branch only launches the deletion, so invoke returns at once. The result
            // arrives later through the states and onDeleted.
            0 -> {
                (subject as CoroutineScope).launch {
                    deleteAccountCoroutine(
                        resultState as AccountDeletionViewModel,
                        callback as () -> Unit,
                        bitmapState as MutableState<Boolean>,
                        flagState as MutableState<String?>,
                        uriState as MutableState<Boolean>
                    )
                }
            }
            // A pending bitmap takes priority over a pending URI, and isBack chooses the back or
            // front side. The selection, the dialog flag and both pending values are cleared
            // whether or not anything was applied, so a repeat call has nothing to apply.
            1 -> {
                val bitmap = (bitmapState as MutableState<Bitmap?>).value
                val editableBmp = subject as ImageEditor
                val isBack = flagState as MutableState<Boolean>
                val pendingUri = uriState as MutableState<Uri?>
                if (bitmap != null) {
                    if (isBack.value) {
                        editableBmp.setBackBitmap(bitmap)
                    } else {
                        editableBmp.setFrontBitmap(bitmap)
                    }
                } else if (pendingUri.value != null) {
                    val uri = pendingUri.value!!
                    if (isBack.value) {
                        editableBmp.setBackUri(uri)
                    } else {
                        editableBmp.setFrontUri(uri)
                    }
                }
                (resultState as MutableState<Any?>).value = null
                (callback as MutableState<Boolean>).value = false
                (bitmapState as MutableState<Bitmap?>).value = null
                pendingUri.value = null
            }
            // The expanded flag is collapsed before launch. The link update then runs in the event
            // view model's scope, so it is tied to that view model's lifetime and not to a
            // caller's scope.
            2 -> {
                (bitmapState as MutableState<Boolean>).value = false
                val context = uriState as Context
                val updateEventLinkCallback = StateCallback(
                    resultState as CalendarViewModel,
                    flagState as UUID,
                    context,
                    callback as () -> Unit,
                    2
                )
                val displayFeedback = ContextUriHandler(context, 1)
                val viewModel = subject as EventDetailViewModel
                viewModel.viewModelScope.launch(
                    block = LinkTextUpdate(viewModel, updateEventLinkCallback, displayFeedback, null)
                )
            }
            3 -> {
                (subject as CoroutineScope).launch(
                    block = ShareAlbumImageTask(
                        bitmapState as MutableState<Boolean>,
                        flagState as MutableState<Boolean>,
                        resultState as CollectionAlbum,
                        callback as List<*>,
                        uriState as Context,
                        null
                    )
                )
            }
            else -> {
                (subject as CoroutineScope).launch(
                    block = GroupsFilterCollector(
                        resultState as ManageGroupsViewModel,
                        bitmapState as (Boolean) -> Unit,
                        flagState as Set<String>,
                        callback as () -> Unit,
                        uriState as State<Boolean>,
                        null
                    )
                )
            }
        }
    }
}
