/*
 * Builds the profile screen's lazy list as a function object. Invoking it with a LazyListScope
 * adds a header item, a search bar item and a search results item, plus an error banner item only
 * when an error is present. The constructor holds the focus requesters and mutable states that are
 * passed in, so every item reads and writes those same shared states rather than copies.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.zalrivel.zalrivel.domain.model.UserProfile

/**
 * LazyListScope lambda for the profile screen: header, search bar, search
 * results and, when an error is set, the error banner.
 */
internal class ProfileLazyListBuilder(
    private val headerFocusRequester: FocusRequester,
    private val isEditing: MutableState<Boolean>,
    private val profile: UserProfile,
    private val isSaving: MutableState<Boolean>,
    private val user: MutableState<String>,
    private val spotify: MutableState<String>,
    private val content: d.j_2,
    private val linkFocusRequester: FocusRequester,
    private val lastfm: MutableState<String>,
    private val tab: MutableState<Int>,
    private val isUploading: MutableState<Boolean>,
    private val searchQuery: MutableState<String>,
    private val searchFocusRequester: FocusRequester,
    private val isSearching: MutableState<Boolean>,
    private val showSearchResults: MutableState<Boolean>,
    private val error: MutableState<String?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header receives the editing, saving, uploading and tab states as well as the link
        // fields, so edits made there land directly in the states given to this builder.
        scope.item {
            ProfileHeaderItem(
                headerFocusRequester = headerFocusRequester,
                isEditing = isEditing,
                profile = profile,
                isSaving = isSaving,
                user = user,
                spotify = spotify,
                content = content,
                linkFocusRequester = linkFocusRequester,
                lastfm = lastfm,
                tab = tab,
                isUploading = isUploading
            )
        }
        scope.item {
            ProfileSearchBar(
                searchQuery = searchQuery,
                searchFocusRequester = searchFocusRequester,
                isSearching = isSearching
            )
        }
        scope.item {
            ProfileSearchResults(
                showSearchResults = showSearchResults
            )
        }

        // The error is read once when the items are added; a null value adds no banner, which
        // leaves the list with three items instead of four.
        val errorValue = error.value
        if (errorValue != null) {
            scope.item {
                ProfileErrorBanner(
                    error = errorValue
                )
            }
        }
    }
}
