/*
 * Fetches the current user's id through the view model's repository, then discards it.
 */
package app.profile

class CurrentUserCheck(private val viewModel: OtherProfileViewModel) {
    suspend fun check() {
        viewModel.authRepository.getCurrentUser()?.id
    }
}
