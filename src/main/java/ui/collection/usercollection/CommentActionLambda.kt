/*
 * Bundles many click handlers into one callable. An integer kind selects the action, and two
 * untyped slots carry its target and argument, which each branch casts to the types it needs. The
 * actions range from switching a display mode or opening a link to reloading feeds, deleting a
 * reply, bottom navigation and signing out.
 */
package ui.collection.usercollection

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.deeplink.ContentKind
import app.deeplink.DeepLinkViewModel
import app.discussion.DiscussionFeedViewModel
import app.navigation.NavigateLambda
import app.ui.components.LinkPreviewData
import app.ui.main.NavTab
import auth.AuthRepository2
import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.FriendListTab
import com.zalrivel.zalrivel.domain.model.TopicSuggestion
import com.zalrivel.zalrivel.domain.model.TopicThread
import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import navigation.NavController
import ui.feed.FeedViewModel
import ui.feed.detail.CommentThreadViewModel
import ui.feed.detail.NavigationAction

class CommentActionLambda(private val kind: Int, private val ctx: Any, private val cb: Any) : () -> Unit {
    override fun invoke() {
        // If a slot holds a type other than the one its branch expects, the call fails with a
        // ClassCastException; any kind outside 0 to 12 falls through to sign-out.
        when (kind) {
            0 -> (ctx as (DisplayMode) -> Unit).invoke(cb as DisplayMode)
            // Opens the link with a view intent, and any failure, such as no app able to handle
            // it, is ignored.
            1 -> try { (cb as Context).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ctx as String))) } catch (_: Exception) {}
            2 -> { val f = ctx as (String) -> Unit; f((cb as LinkPreviewData).url) }
            3 -> { (cb as MutableState<Boolean>).value = false; (ctx as DiscussionCreationViewModel).loadData() }
            4 -> { val vm = cb as DiscussionFeedViewModel; (ctx as CoroutineScope).launch { vm.reload() } }
            5 -> {
                val vm = ctx as DeepLinkViewModel
                vm.viewModelScope.launch { vm.resetAll() }
                // Cancels any running search and clears its query and flags before launching a
                // refresh on the feed view model's own scope.
                val fvm = cb as FeedViewModel; fvm.searchJob?.cancel()
                fvm.uiState.value = fvm.uiState.value.copy(isSearchActive = false, searchQuery = "", isLoadingSearch = false)
                fvm.viewModelScope.launch { fvm.onRefresh() }
            }
            6 -> { val t = (cb as TopicThread).topic; (ctx as DeepLinkViewModel).artistState.value = t; (ctx as DeepLinkViewModel).dispatchAction(ContentKind.JOURNAL, null) }
            7 -> (ctx as (String) -> Unit)((cb as TopicThread).topic)
            // The reply id is read before the coroutine starts, and the deletion runs on the
            // comment thread view model's scope.
            8 -> { val id = (cb as Comment).id; (ctx as CommentThreadViewModel).viewModelScope.launch { (ctx as CommentThreadViewModel).deleteReply(id) } }
            9 -> (ctx as (FriendListTab) -> Unit).invoke(cb as FriendListTab)
            10 -> (ctx as (TopicSuggestion) -> Unit).invoke(cb as TopicSuggestion)
            11 -> {
                val route = (ctx as NavTab).route
                Log.d("MainScreen", "Bottom nav clicked: $route")
                (cb as NavController).navigate(route, NavigationAction(cb as NavController, 10))
            }
            // Clears the boolean state first, then navigates to the main route.
            12 -> { (cb as MutableState<Boolean>).value = false; (ctx as NavController).navigate("main", NavigateLambda(4)) }
            else -> { (ctx as AuthRepository2).viewModelScope.launch { (ctx as AuthRepository2).signOut() }; (cb as MutableState<Boolean>).value = false }
        }
    }
}
