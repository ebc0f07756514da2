/*
 * Binds one receiver to a function reference, and invoke runs the state change that matches
 * actionId on that receiver. Most branches rewrite a MutableStateFlow through update, which
 * retries against the latest value, so concurrent updates are not lost. Other branches launch
 * coroutines on the receiver's viewModelScope or call refresh, load or resetFilters directly. The
 * receiver's type must match the branch or the cast throws ClassCastException, and every id above
 * 18 goes to the group-detail branch.
 */
package app.ui.callbacks

import app.collection.LogLevel
import app.collection.Logger
import app.common.Refreshable
import app.search.LoadSearchStateBlock
import app.search.TagViewModel
import app.ui.imagesearch.ImageSearchController
import app.ui.imagesearch.UploadFrontImageBlock
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.domain.model.CustomTypeState
import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel
import kotlin.jvm.internal.l_2
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.calendar.UploadEventActivityViewModel
import ui.groupdetail.GroupDetailViewModel

// 綁定至 ViewModel 方法的函式參照；actionId 決定呼叫哪一個方法
class ViewModelAction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val actionId: Int) : l_2(arity, receiver, owner, name, signature, flags), () -> Any {
    override fun invoke(): Any = when (actionId) {
        0 -> { val _vm = (receiver as ImageEditor)
        // The cleared copy passes through normalized() before it is stored, so the stored state is
        // whatever normalized() derives from it.
        _vm.uiState.update { it.copy(undoSpecialActionFlash = null, undoSpecialActionMessage = null).normalized() }
        Unit
    }
        1 -> { val _vm = (receiver as ImageEditor)
        _vm.uiState.update { it.copy(redoSpecialActionFlash = null, redoSpecialActionMessage = null).normalized() }
        Unit
    }
        2 -> { val _vm = (receiver as UploadEventActivityViewModel)
        // Only the enabled flag changes; any text already in the custom-type input is kept.
        _vm.uiState.update { it.copy(customTypeState = it.customTypeState.copy(isEnabled = true)) }
        Unit
    }
        3 -> { val _vm = (receiver as UploadEventActivityViewModel)
        _vm.uiState.update { it.copy(customTypeState = it.customTypeState.copy(isEnabled = false)) }
        Unit
    }
        4 -> { val _vm = (receiver as UploadEventActivityViewModel)
        // Only a valid custom type is committed: it becomes selectedTypeOption and the custom-type
        // state resets to its defaults. An invalid one leaves the state unchanged.
        val state = _vm.uiState.value
        val status = state.customTypeState
        if (status.isValidCustomType) {
            _vm.uiState.update {
                it.copy(
                    selectedTypeOption = status.formattedCustomType,
                    customTypeState = CustomTypeState()
                )
            }
        }
        Unit
    }
        5 -> { val _vm = (receiver as UploadEventActivityViewModel)
        // Discards the custom-type input and leaves the current selectedTypeOption as it is.
        _vm.uiState.update { it.copy(customTypeState = CustomTypeState()) }
        Unit
    }
        6 -> { val _vm = (receiver as UploadEventActivityViewModel)
        // All four image fields are cleared in one update, so no stale URI, bytes, name or MIME
        // type is left behind.
        _vm.uiState.update { it.copy(imageUri = null, imageBytes = null, imageName = null, imageMimeType = null) }
        Unit
    }
        7 -> { val _vm = (receiver as UploadEventActivityViewModel)
        // For example, if showAllGroups is false it becomes true, and the list is allGroups minus
        // the ids already selected. Selected groups are left out in both modes.
        _vm.uiState.update { state ->
            val newShowGroups = !state.showAllGroups
            val groups = _vm.pendingAction.groupsHolder.groupsState.value.let { groupState ->
                if (newShowGroups) groupState.allGroups else groupState.followedGroups
            }.filter { it.id !in state.selectedGroupIds }
            state.copy(
                showAllGroups = newShowGroups, availableGroups = groups
            )
        }
        Unit
    }
        8 -> { val _vm = (receiver as ImageSearchController)
        _vm.uiState.update { it.copy(frontImageUri = null, frontImageData = null) }
        // The log call runs after the state has been cleared.
        Log.d("ImageSearchViewModel", "Cleared front image") ; Unit
    }
        9 -> { val _vm = (receiver as ImageSearchController)
        // Without front image data, only an error is logged and the state is unchanged. With data,
        // the flags are set first so the UI shows the upload in progress and hides the old result
        // and error.
        val state = _vm.uiState.value
        val frontImageData = state.frontImageData
        if (frontImageData == null) {
            Logger.log(_vm.context, "請上傳小卡正面照片", LogLevel.ERROR) 
        } else {
            _vm.uiState.update { it.copy(isUploading = true, hasResult = false, errorMessage = null) }
            
            // The block receives the snapshot taken before the flag update, not the state that has
            // isUploading set to true.
            _vm.viewModelScope.launch(block = UploadFrontImageBlock(frontImageData, _vm, state)) 
        }
        Unit
    }
        10 -> { val _vm = (receiver as Refreshable)
        _vm.refresh()
        Unit
    }
        // Does the same as id 10; both ids refresh the receiver.
        11 -> { val _vm = (receiver as Refreshable)
        _vm.refresh()
        Unit
    }
        12 -> { val _vm = (receiver as TagViewModel)
        // Loading runs asynchronously on the view model's scope, whereas ids 13 and 14 call load
        // directly.
        _vm.viewModelScope.launch(block = LoadSearchStateBlock(_vm)) ; Unit
    }
        13 -> { val _vm = (receiver as TagViewModel)
        _vm.load()
        Unit
    }
        14 -> { val _vm = (receiver as TagViewModel)
        _vm.load()
        Unit
    }
        15 -> { val _vm = (receiver as DiscussionCreationViewModel)
        _vm.mutableUiState.update { it.copy(selectedImages = emptyList()) }
        Unit
    }
        16 -> { val _vm = (receiver as DiscussionCreationViewModel)
        // The title is cleared only if it starts with the card/event prefix, so a title the user
        // wrote is kept. All four card and event attachment fields are cleared together.
        _vm.mutableUiState.update { currentState ->
            currentState.copy(
                title = if (currentState.title.startsWith("討論：")) "" else currentState.title,
                attachedCardId = null,
                attachedEventId = null,
                attachedCard = null,
                attachedEvent = null
            )
        }
        Unit
    }
        17 -> { val _vm = (receiver as DiscussionCreationViewModel)
        // Works the same way for the song attachment, using its own prefix; a title with a
        // different prefix is kept.
        _vm.mutableUiState.update { currentState ->
            currentState.copy(
                title = if (currentState.title.startsWith("聽歌感想：")) "" else currentState.title,
                attachedSongId = null,
                attachedSong = null
            )
        }
        Unit
    }
        18 -> { val _vm = (receiver as DiscussionCreationViewModel)
        // Works the same way for the album attachment, and clears both the album id and the album
        // object.
        _vm.mutableUiState.update { currentState ->
            currentState.copy(
                title = if (currentState.title.startsWith("收藏冊分享：")) "" else currentState.title,
                attachedAlbumId = null,
                attachedAlbum = null
            )
        }
        Unit
    }
        else -> { val _vm = (receiver as GroupDetailViewModel)
        // The error is cleared before the filters are reset.
        _vm.uiState.update { it.copy(error = null) } 
        _vm.resetFilters() 
        Unit
    }
    }
}
