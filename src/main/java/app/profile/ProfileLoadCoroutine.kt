/*
 * Fetches every fandom, the user's recommendations and the current search results in sequence,
 * writing each into the Compose state holders passed in. Any exception other than cancellation is
 * logged and clears all three lists but leaves the query untouched.
 */
package app.profile

import android.util.Log
import androidx.compose.runtime.MutableState
import com.zalrivel.zalrivel.data.service.FandomManager
import com.zalrivel.zalrivel.data.service.FandomWithGroups
import io.github.jan.supabase.gotrue.user.UserInfo
import kotlin.coroutines.cancellation.CancellationException

/**
 * 使用協程載入追星列表與推薦資料
 * @param manager 追星管理器
 * @param userInfo 用戶資訊
 * @param allFandomsState 所有追星列表
 * @param recommendedFandomsState 推薦追星列表
 * @param searchQueryState 搜尋關鍵字
 * @param searchResultsState 搜尋結果列表
 */
suspend fun ProfileLoadCoroutine(
    manager: FandomManager,
    userInfo: UserInfo?,
    allFandomsState: MutableState<List<FandomWithGroups>>,
    recommendedFandomsState: MutableState<List<FandomWithGroups>>,
    searchQueryState: MutableState<String>,
    searchResultsState: MutableState<List<FandomWithGroups>>
) {
    try {
        // An empty query fetches the full list.
        val allFandoms = manager.searchFandomsWithGroups("")
        allFandomsState.value = allFandoms

        // Without a user, the recommended state keeps its previous value.
        if (userInfo != null) {
            val recommended = manager.getRecommendedFandoms(userInfo.id)
            recommendedFandomsState.value = recommended
        }

        // An empty query reuses the full list instead of making a second request.
        searchResultsState.value = if (searchQueryState.value.isEmpty()) allFandoms else {
            manager.searchFandomsWithGroups(searchQueryState.value)
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        Log.e("ProfileLoadCoroutine", "Failed to load fandoms", e)
        allFandomsState.value = emptyList()
        recommendedFandomsState.value = emptyList()
        searchResultsState.value = emptyList()
    }
}
