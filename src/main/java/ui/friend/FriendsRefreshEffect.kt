/*
 * Runs onRefresh in a LaunchedEffect keyed on key. It sets the caller's loading state to true
 * before the call and to false after it returns, and restarts when key changes.
 */
package ui.friend

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

// 새로고침하는 동안 loading 을 true 로 둔다
@Composable
internal fun FriendsRefreshEffect(
    key: Any,
    loading: MutableState<Boolean>,
    onRefresh: suspend () -> Unit,
) {
    LaunchedEffect(key) {
        loading.value = true
        onRefresh()
        loading.value = false
    }
}
