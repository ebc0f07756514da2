/*
 * Deletes the account, then turns off loading and calls onDeleted. If any exception occurs, it
 * stores a message with the exception text appended and shows the dialog.
 */
package ui.settings

import androidx.compose.runtime.MutableState

suspend fun deleteAccountCoroutine(
    viewModel: AccountDeletionViewModel,
    onDeleted: () -> Unit,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    showDialog: MutableState<Boolean>
) {
    try {
        viewModel.deleteAccount()
        loading.value = false
        onDeleted()
    } catch (e: Exception) {
        loading.value = false
        error.value = "帳號刪除失敗，請稍後再試。" + (e.message?.let { " $it" } ?: "")
        showDialog.value = true
    }
}
