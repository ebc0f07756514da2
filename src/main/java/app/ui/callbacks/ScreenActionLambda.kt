/*
 * Stores an action id and up to five untyped slots, and turns them into one zero-argument callback
 * that several screens share. invoke casts each slot back to the type its branch expects. The
 * typed secondary constructors fix the slot order for ids 1, 2, 3 and 5, and the generic
 * constructor leaves the order to the caller. Most branches build a block object and launch it on
 * a coroutine scope, so the real work runs after invoke has returned Unit. Branch 1 does all of
 * its work synchronously, and branches 2 and 3 do part of theirs before launching.
 */
package app.ui.callbacks

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.remote.CollectionAlbum
import com.zalrivel.zalrivel.domain.model.EventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.AppNavigator
import ui.calendar.ContextMessageCallback
import ui.calendar.MutableStateUtils
import ui.calendar.SubmitEventBlock
import ui.calendar.UploadEventActivityViewModel
import ui.chat.ChatRoomViewModel
import ui.chat.ScrollToBottomBlock
import ui.chat.SendMessageBlock
import ui.collection.CollectionActionBlock
import ui.collection.CollectionActions
import ui.collection.CollectionAlbumViewModel
import ui.collection.CollectionController
import ui.collection.CollectionLoadBlock
import ui.collection.CollectionPickBlock
import ui.collection.DeleteAlbumBlock
import ui.shared.SubmitResultCallback
import java.util.UUID

// 多個畫面共用的點擊處理；actionId 決定執行哪個動作
class ScreenActionLambda private constructor(val actionId: Int, private val scope: Any?, private val arg1: Any?, private val arg2: Any?, private val arg3: Any?, private val arg4: Any?) : () -> Any {
    /**
     * The view model takes the scope slot and uiState moves to arg4, so branch 2 reads arg1 as
     * onSuccess, arg2 as the context and arg3 as onNavigate.
     */
    constructor(viewModel: UploadEventActivityViewModel, context: Context, uiState: State<*>, onSuccess: () -> Any?, onNavigate: (Any?, Any?) -> Any?) : this(2, viewModel, onSuccess, context, onNavigate, uiState)
    /**
     * The screen's scope stays in the scope slot and is used only for scrolling; sending the
     * message runs on the view model's own scope.
     */
    constructor(viewModel: ChatRoomViewModel, scope: CoroutineScope, messageText: MutableState<String>, listState: LazyListState, messages: State<*>) : this(3, scope, viewModel, messageText, listState, messages)
    /**
     * The path string takes the scope slot, and the context and clipboard manager swap places
     * (arg2 and arg3), which matches the casts in branch 1.
     */
    constructor(path: String, id: UUID, clipboardManager: ClipboardManager, context: Context, showDialog: MutableState<Boolean>) : this(1, path, id, context, clipboardManager, showDialog)
    /**
     * firstState is stored in arg4 and secondState in arg2; branch 5 passes arg4 before arg2, so
     * the block gets them back in this parameter order.
     */
    constructor(scope: CoroutineScope, controller: CollectionController, firstState: State<*>, secondState: State<*>, resultState: MutableState<*>) : this(5, scope, controller, secondState, resultState, firstState)
    /**
     * Used for ids 0, 4, 6 and any other value; every id outside 0–6 goes to the delete-album
     * branch. If the slots are not in the order the branch casts, invoke throws
     * ClassCastException.
     */
    constructor(scope: CoroutineScope, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, actionId: Int) : this(actionId, scope, arg1, arg2, arg3, arg4)

    override fun invoke(): Any = when (actionId) {
        0 -> {
            // The Job returned by launch is discarded, so the caller cannot wait for or cancel the
            // editor action.
            val block = ImageEditorActionBlock(arg1 as ImageEditor, arg2 as Context, arg3 as AppNavigator, arg4 as State<*>)
            (scope as CoroutineScope).launch(block = block)
            Unit
        }
        1 -> {
            // Copies the link built from the path and id, shows a short toast, and then sets the
            // dialog flag to false.
            val text = "https://cardshare.example/${scope as String}/${arg1 as UUID}"
            (arg3 as ClipboardManager).setText(AnnotatedString(text))
            Toast.makeText(arg2 as Context, "連結已複製", Toast.LENGTH_SHORT).show()
            MutableStateUtils.updateUiState(arg4 as MutableState<Boolean>, false)
            Unit
        }
        2 -> {
            val uiState = arg4 as State<*>
            val onSuccess = arg1 as () -> Any?
            val onNavigate = arg3 as (Any?, Any?) -> Any?
            val successAction = SubmitResultCallback(onSuccess, onNavigate, uiState)
            // One error callback serves two uses: it reports a failed local check at once, and
            // SubmitEventBlock also uses it for failures during submission.
            val errorAction = ContextMessageCallback(arg2 as Context, 2)
            val viewModel = scope as UploadEventActivityViewModel
            // The state is read once, so validation and submission see the same values, and edits
            // made after the tap are not included.
            val currentState = viewModel.uiState.value
            // Only the first failing check is reported. For example, a blank title with no groups
            // selected shows only the title message. An end time equal to the start time fails,
            // and the contact length is checked only for ACTIVITY events.
            val validate = when {
                currentState.title.isBlank() -> "請輸入活動標題"
                currentState.title.length > 100 -> "活動標題最多100字"
                currentState.selectedTypeOption == null -> "請選擇活動類型"
                currentState.selectedGroupIds.isEmpty() -> "請至少選擇一個相關團體"
                currentState.endDate <= currentState.startDate -> "結束時間必須晚於開始時間"
                currentState.description.length > 2000 -> "活動描述最多2000字"
                currentState.location.length > 200 -> "地點資訊最多200字"
                currentState.eventType == EventType.ACTIVITY && currentState.contact.length > 200 -> "聯絡方式最多200字"
                currentState.selectedGroupIds.size > 5 -> "最多只能選擇5個相關團體"
                else -> null
            }
            if (validate != null) {
                errorAction(validate)
            } else {
                // Reached only when every check has passed, and it runs on the view model's scope.
                viewModel.viewModelScope.launch(block = SubmitEventBlock(viewModel, currentState, successAction, errorAction))
            }
            Unit
        }
        3 -> {
            val messageText = arg2 as MutableState<String>
            // Blank input does nothing at all: the text is kept and the list does not scroll.
            if (messageText.value.isNotBlank()) {
                val composerState = messageText.value.trim()
                val viewModel = arg1 as ChatRoomViewModel
                val roomId = viewModel.roomId
                // With a null roomId the message is dropped without notice, but the field is still
                // cleared and the list still scrolls.
                if (roomId != null) {
                    if (composerState.isBlank()) {
                        Log.w("ChatRoomViewModel", "Attempted to send empty message")
                    } else {
                        viewModel.viewModelScope.launch(block = SendMessageBlock(roomId, viewModel, composerState))
                    }
                }
                // The field is cleared without waiting for the send coroutine to finish.
                messageText.value = ""
                val scrollBlock = ScrollToBottomBlock(arg3 as LazyListState, arg4 as State<*>)
                (scope as CoroutineScope).launch(block = scrollBlock)
            }
            Unit
        }
        4 -> {
            val block = CollectionActionBlock(arg1 as CollectionActions, arg2 as String, arg3 as (Any?) -> Any?, arg4 as () -> Any?)
            (scope as CoroutineScope).launch(block = block)
            Unit
        }
        5 -> {
            // firstState (arg4) is passed ahead of secondState (arg2), which matches the argument
            // order of the typed constructor.
            val block = CollectionLoadBlock(arg1 as CollectionController, arg4 as State<*>, arg2 as State<*>, arg3 as MutableState<*>)
            (scope as CoroutineScope).launch(block = block)
            Unit
        }
        6 -> {
            val block = CollectionPickBlock(arg1 as (Any?, Any?, Any?) -> Any?, arg2 as () -> Any?, arg3 as MutableState<*>, arg4 as MutableState<*>)
            (scope as CoroutineScope).launch(block = block)
            Unit
        }
        else -> {
            (arg1 as MutableState<Boolean>).value = false
            // The flag in arg1 is set to false before the delete is launched, so whatever it shows
            // is hidden whether or not the deletion succeeds.
            val viewModel = arg2 as CollectionAlbumViewModel
            val album = arg3 as CollectionAlbum
            val onDeleted = arg4 as () -> Any?
            val block = DeleteAlbumBlock(viewModel, album, onDeleted)
            (scope as CoroutineScope).launch(block = block)
            Unit
        }
    }
}
