/*
 * Adapts ProfileTabView into a lazy-list item for the user's own profile. It holds the view model
 * and click callbacks and forwards them unchanged when the list composes the item. The generic
 * onClick becomes the start-dining action.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ui.profile.components.ProfileTabView

/**
 * Profile 分頁內容列表項
 */
class ProfileActionsItem(
    private val viewModel: ProfileViewModel,
    private val onClick : () -> Unit,
    private val onEditProfileClick: (Any) -> Unit,
    private val onChangePhotoClick: (Any) -> Unit,
    private val onEditMusicClick: (Any) -> Unit,
    private val onFriendListClick: (Any) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // isOwnProfile is fixed to true, so this item always shows the owner's variant of the tab
        // view.
        ProfileTabView(
            viewModel = viewModel,
            isOwnProfile = true,
            onStartDiningClick = onClick,
            onEditProfileClick = onEditProfileClick,
            onChangePhotoClick = onChangePhotoClick,
            onEditMusicClick = onEditMusicClick,
            onFriendListClick = onFriendListClick,
        )
    }
}
