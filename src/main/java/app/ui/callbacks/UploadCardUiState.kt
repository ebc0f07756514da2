/*
 * Holds the whole card upload form in one immutable snapshot. validate recomputes isFormValid from
 * the current fields and returns a copy. Callers need to run it after each change, because nothing
 * else updates the flag.
 */
package app.ui.callbacks

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.zalrivel.zalrivel.domain.model.Card

/**
 * UI state for the card upload screen
 */
data class UploadCardUiState(
    val cardName: String,
    val selectedGroupId: String?,
    val selectedSeriesId: String?,
    val selectedArtistIds: Set<String>,
    val selectedCardType: String,
    val frontImageUri: Uri?,
    val frontImageBitmap: Bitmap?,
    val backImageUri: Uri?,
    val backImageBitmap: Bitmap?,
    val availableGroups: List<Any>,
    val availableSeries: List<Any>,
    val availableArtists: List<Any>,
    val isUploading: Boolean,
    val isLoading: Boolean,
    val errorMessage: String?,
    val uploadedCard: Card?,
    val isFormValid: Boolean
) {
    fun validate(): UploadCardUiState {
        // A valid form needs a name that is not blank (whitespace alone fails), a group, at least
        // one artist, and a front image from either the Uri or the Bitmap. Series, card type and
        // back image are not checked.
        val isValid = !cardName.isBlank() &&
                selectedGroupId != null &&
                selectedArtistIds.isNotEmpty() &&
                (frontImageUri != null || frontImageBitmap != null)

        if (!isValid) {
            // Logs the result of each check. For example, a form missing only its group logs name:
            // true, group: false, artists: true, image: true.
            Log.d("UploadCardUiState", "Form invalid - name: ${!cardName.isBlank()}, group: ${selectedGroupId != null}, artists: ${selectedArtistIds.isNotEmpty()}, image: ${frontImageUri != null || frontImageBitmap != null}")
        }
        // Returns a new state without mutating this one; every other field carries over unchanged.
        return copy(isFormValid = isValid)
    }
}
