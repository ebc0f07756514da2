/*
 * Reads the profile editor's current field values and passes them to uploadAndSaveProfile, along
 * with two ExpandedChangeHandler callbacks that write results back.
 */
package app.profile

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

suspend fun searchSuspend(
    context: Context,
    repository: ProfileViewModel,
    onDone: () -> Unit,
    displayName: MutableState<String>,
    bio: MutableState<String>,
    favoriteArtists: MutableState<List<String>>,
    favoriteTracks: MutableState<List<String>>,
    avatarUri: MutableState<Uri?>,
    isPrivate: MutableState<Boolean>,
    isVisible: MutableState<Boolean>,
    sectionState: MutableState<Any?>,
    settingsState: MutableState<Any?>,
) {
    // Each value is read once at call time, so edits made while the upload suspends are not sent;
    // kind 0 stores a String into sectionState, and kind 1 stores a Boolean into settingsState.
    uploadAndSaveProfile(
        context,
        repository,
        displayName.value,
        bio.value,
        favoriteArtists.value,
        favoriteTracks.value,
        avatarUri.value,
        isPrivate.value,
        isVisible.value,
        onDone,
        ExpandedChangeHandler(sectionState, 0),
        ExpandedChangeHandler(
            settingsState,
            1,
        ),
    )
}
