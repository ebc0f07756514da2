/*
 * Holds the event upload and edit form state as one value, with isValid and hasDraftContent
 * recomputed from the fields on every read. The hand-written equals and hashCode leave out the
 * same edit-mode fields, so states that equals accepts hash alike. Both treat the image bytes by
 * content, because arrays otherwise compare and hash by identity.
 */
package ui.calendar

import android.graphics.Bitmap
import com.zalrivel.zalrivel.domain.model.CustomTypeState
import com.zalrivel.zalrivel.domain.model.EventType
import com.zalrivel.zalrivel.domain.model.Group
import java.time.LocalDateTime
import java.util.UUID

data class UploadEventActivityUiState(
    val isEditMode: Boolean = false,
    val editItemId: UUID? = null,
    val editItemType: String? = null,
    val isLoadingExistingItem: Boolean = false,
    val originalTypeOption: String? = null,
    val originalMediaUrl: String? = null,
    val eventType: EventType = EventType.EVENT,
    val title: String = "",
    val description: String = "",
    val location: String = "",
    val contact: String = "",
    val selectedTypeOption: String? = null,
    val startDate: LocalDateTime = LocalDateTime.now(),
    val endDate: LocalDateTime = LocalDateTime.now().plusHours(1),
    val isAllDay: Boolean = false,
    val selectedImageBitmap: Bitmap? = null,
    val selectedImageData: ByteArray? = null,
    val selectedImageContentType: String? = null,
    val hasImageChanged: Boolean = false,
    val isProcessingImage: Boolean = false,
    val selectedGroupIds: Set<String> = emptySet(),
    val availableGroups: List<Group> = emptyList(),
    val allGroups: List<Group> = emptyList(),
    val showAllGroups: Boolean = false,
    val isLoadingGroups: Boolean = true,
    val customTypeState: CustomTypeState = CustomTypeState(),
    val isUploading: Boolean = false,
    val isLoading: Boolean = false,
    val initialParticipants: List<String> = emptyList(),
    val errorMessage: String? = null
) {
    /**
     * Requires a non-blank title, a chosen type option, at least one group and an end strictly
     * after the start; an end equal to the start, for example 10:00 to 10:00, fails.
     */
    val isValid: Boolean
        get() = title.isBlank() == false &&
                selectedTypeOption != null &&
                selectedGroupIds.isNotEmpty() &&
                endDate > startDate

    // Check if form has any draft content
    val hasDraftContent: Boolean
        get() = title.isBlank() == false ||
                description.isBlank() == false ||
                location.isBlank() == false ||
                contact.isBlank() == false ||
                selectedGroupIds.isNotEmpty() == true ||
                hasImageChanged ||
                selectedTypeOption != null

    // The edit-mode fields are not compared; the image data is compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass, so null and objects of any other class are unequal.
        if (javaClass != other?.javaClass) return false

        // The class check above guarantees this cast succeeds.
        other as UploadEventActivityUiState

        if (eventType != other.eventType) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (location != other.location) return false
        if (contact != other.contact) return false
        if (selectedTypeOption != other.selectedTypeOption) return false
        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (isAllDay != other.isAllDay) return false
        if (selectedImageBitmap != other.selectedImageBitmap) return false
        // Two null arrays are equal, one null array is not, and two non-null arrays match by
        // content, so separate arrays holding 1, 2, 3 compare equal.
        if (selectedImageData != null) {
            if (other.selectedImageData == null) return false
            if (!selectedImageData.contentEquals(other.selectedImageData)) return false
        } else if (other.selectedImageData != null) return false
        if (selectedImageContentType != other.selectedImageContentType) return false
        if (hasImageChanged != other.hasImageChanged) return false
        if (isProcessingImage != other.isProcessingImage) return false
        // Set equality ignores order, so {a, b} equals {b, a}.
        if (selectedGroupIds != other.selectedGroupIds) return false
        // Group lists compare element by element in order, using the equals of Group.
        if (availableGroups != other.availableGroups) return false
        if (allGroups != other.allGroups) return false
        if (showAllGroups != other.showAllGroups) return false
        if (isLoadingGroups != other.isLoadingGroups) return false
        if (customTypeState != other.customTypeState) return false
        if (isUploading != other.isUploading) return false
        if (isLoading != other.isLoading) return false
        if (initialParticipants != other.initialParticipants) return false
        if (errorMessage != other.errorMessage) return false

        // Reached only when every compared field matches.
        return true
    }

    /**
     * Folds the same fields as equals in the same order, multiplying by 31 before each addition,
     * so states that equals accepts produce the same hash.
     */
    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + contact.hashCode()
        // Null optional fields add 0 to the sum.
        result = 31 * result + (selectedTypeOption?.hashCode() ?: 0)
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + isAllDay.hashCode()
        result = 31 * result + (selectedImageBitmap?.hashCode() ?: 0)
        // contentHashCode gives arrays with equal content the same hash, matching the
        // contentEquals check in equals.
        result = 31 * result + (selectedImageData?.contentHashCode() ?: 0)
        result = 31 * result + (selectedImageContentType?.hashCode() ?: 0)
        result = 31 * result + hasImageChanged.hashCode()
        result = 31 * result + isProcessingImage.hashCode()
        result = 31 * result + selectedGroupIds.hashCode()
        result = 31 * result + availableGroups.hashCode()
        result = 31 * result + allGroups.hashCode()
        result = 31 * result + showAllGroups.hashCode()
        result = 31 * result + isLoadingGroups.hashCode()
        result = 31 * result + customTypeState.hashCode()
        result = 31 * result + isUploading.hashCode()
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + initialParticipants.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        // Int multiplication wraps on overflow, so the result may be negative.
        return result
    }
}
