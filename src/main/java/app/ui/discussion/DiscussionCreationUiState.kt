package app.ui.discussion

import android.net.Uri
import com.zalrivel.zalrivel.data.model.ActivityResponse
import com.zalrivel.zalrivel.data.model.EventResponse
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import com.zalrivel.zalrivel.domain.model.Music
import com.zalrivel.zalrivel.domain.model.MusicGroup

/**
 * Discussion creation UI state
 */
data class DiscussionCreationUiState(
    val isLoading: Boolean = false,
    val isLoadingGroups: Boolean = true,
    val isLoadingProfile: Boolean = true,
    val userProfile: com.zalrivel.zalrivel.domain.model.UserProfile? = null,
    val errorMessage: String? = null,
    val isSuccess: Boolean = false,
    val isEditMode: Boolean = false,

    // ✅ Error handling
    val profileLoadError: String? = null,
    val groupsLoadError: String? = null,
    val imageUploadError: String? = null,

    // Input fields
    val title: String = "",
    val content: String = "",
    val selectedImagesData: List<Uri> = emptyList(),
    val originalMediaUrls: List<String> = emptyList(),
    val cameraImageUri: Uri? = null,

    // ✅ References
    val eventId: String? = null,
    val activityId: String? = null,
    val musicId: String?=null,
    val collectionAlbumId: String?=null,

    // Cached referenced data
    val referencedEventData: EventResponse? = null,
    val referencedActivityData: ActivityResponse? = null,
    val referencedMusicData: Music?=null,
    val referencedAlbumData:CollectionAlbum?=null,
    // Groups
    val selectedGroups: Set<MusicGroup> = emptySet(),
    val availableGroups: List<MusicGroup> = emptyList(),
    val showGroupSelectionReminder: Boolean = false
)
