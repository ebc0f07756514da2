/*
 * Holds one immutable snapshot of the journal composer's state: loading flags, the picked media,
 * the caption, topic and group choices, the camera target and a reminder flag. A new instance
 * opens on the MEDIA panel, with groups and profile both still loading.
 */
package app.ui.journal

import android.net.Uri
import com.zalrivel.zalrivel.domain.model.MusicGroup
import com.zalrivel.zalrivel.domain.model.UserProfile

/**
 * Because this is a data class, equality compares the selectedMediaData array by reference, not by
 * its bytes.
 */
data class JournalCreationUiState(
    val currentStep: JournalPanel = JournalPanel.MEDIA, // 從媒體選擇開始
    val isLoading: Boolean = false,
    val isLoadingGroups: Boolean = true,
    val isLoadingProfile: Boolean = true,
    val userProfile: UserProfile? = null,
    val errorMessage: String? = null,
    val isEditMode: Boolean = false,
    
    // 媒體相關
    val selectedMediaUri: Uri? = null,
    val selectedMediaData: ByteArray? = null,
    val mediaType: MediaType = MediaType.IMAGE,
    val mediaContentType: String? = null,
    val originalMediaUrl: String? = null,
    
    // 內容相關
    val caption: String = "",
    val selectedGroups: Set<MusicGroup> = emptySet(),
    val availableGroups: List<MusicGroup> = emptyList(),
    val topic: String = "",
    val topicSuggestions: List<String> = emptyList(),
    val showTopicSuggestions: Boolean = false,
    val prefilledTopic: String? = null,
    
    // 相機拍照
    val cameraImageUri: Uri? = null,
    
    // 提醒
    val showGroupSelectionReminder: Boolean = false
)

/** The composer's two panels: the camera / media pick, then the caption, topic and groups. */
enum class JournalPanel { MEDIA, SETTINGS }

/**
 * Kind of the picked media; IMAGE is the default.
 */
enum class MediaType { IMAGE, VIDEO, ANIMATED_GIF }
