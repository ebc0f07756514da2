/*
 * Shows the profile edit form as a single lazy-list item inside a 12dp rounded card with the light
 * background colour. The focus requesters, the edit action and every field's MutableState are
 * taken at construction and handed on unchanged to EditProfileCardContent. The same state objects
 * are passed on, not copies, so the caller and the form share one set of field values.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.login.LoginContent
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.UserProfile

/**
 * Lazy list item that shows the profile edit form inside a rounded card.
 */
class ProfileEditCardContent(
    private val focusRequester: FocusRequester,
    private val nameState: MutableState<String>,
    private val profile: UserProfile,
    private val bioState: MutableState<String>,
    private val phoneState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val onEditAction: LoginContent,
    private val requester: FocusRequester,
    private val photoState: MutableState<String>,
    private val locationState: MutableState<String>,
    private val privacyState: MutableState<String>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // The card sets only the shape and the container colour. All layout and field handling
        // come from EditProfileCardContent.
        Card(
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = AppColors.backgroundLight)
        ) {
            // Arguments are matched by name, one to one. Adding a form field means adding a
            // constructor parameter and a matching argument here.
            EditProfileCardContent(focusRequester = focusRequester, nameState = nameState, profile = profile, bioState = bioState, phoneState = phoneState, emailState = emailState, onEditAction = onEditAction, requester = requester, photoState = photoState, locationState = locationState, privacyState = privacyState)
        }
    }
}
