/*
 * Keeps loading true while onRefresh runs inside a LaunchedEffect keyed on key. A new key cancels
 * the running effect and starts it again.
 */
package ui.friend

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

// 새로고침하는 동안 loading 을 true 로 둔다
@Composable
internal fun RequestsRefreshEffect(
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
