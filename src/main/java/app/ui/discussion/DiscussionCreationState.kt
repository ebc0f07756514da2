package app.ui.discussion

import android.net.Uri
import com.zalrivel.zalrivel.domain.model.MusicGroup

/**
 * Form state of DiscussionCreationViewModel, with the members its readers (publishDiscussion,
 * loadGroups, loadUserProfile) use.
 */
data class DiscussionCreationState(
    val isLoading: Boolean = false,
    val isLoadingGroups: Boolean = true,
    val isLoadingProfile: Boolean = true,
    val userProfile: com.zalrivel.zalrivel.domain.model.UserProfile? = null,
    val profileLoadError: String? = null,
    val groupsError: String? = null,
    val followedGroups: List<MusicGroup> = emptyList(),
    val isPublishing: Boolean = false,
    val isSuccess: Boolean = false,
    val error: String? = null,
    val isEditMode: Boolean = false,
    val title: String = "",
    val content: String = "",
    val selectedImages: List<Uri> = emptyList(),
    val existingMediaUrls: List<String> = emptyList(),
    val eventId: String? = null,
    val activityId: String? = null,
    val musicId: String? = null,
    val collectionAlbumId: String? = null,
    val selectedGroups: List<MusicGroup> = emptyList()
)
