/*
 * Packs sixteen small no-argument actions into one callable object: kind picks the action, and
 * target is cast to the type that action needs. If target does not match kind, invoking throws
 * ClassCastException. Some kinds change state or start coroutines on a view model scope, while
 * others only read a value and return it. As a result, the result can be Unit, an Int or a
 * nullable Int.
 */
package app.profile

import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import ui.feed.detail.CommentThreadViewModel
import app.discussion.JournalFeedViewModel
import app.ui.components.SearchViewModel
import com.zalrivel.zalrivel.MainActivity
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.FriendListTab
import com.zalrivel.zalrivel.domain.model.UserProfile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.artistdetail.ArtistDetailViewModel
import ui.artistdetail.LoadArtistSuspendLambda
import ui.collection.album.AddCardsViewModel
import ui.collection.usercollection.UserCollectionRefreshCoroutine
import ui.collection.usercollection.UserCollectionViewModel
import ui.friend.FriendViewModel
import app.seriesdetail.DiscussionThreadViewModel
import app.seriesdetail.SeriesLoader

class ClickHandler(
    val target: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Kinds 0 to 14 each have their own branch. The else branch catches every other value,
     * negatives included, and selects FriendListTab.SEARCH.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as UserProfile).musicExternalUrl
                Unit
            }

            1 -> {
                (target as Feed).author?.id
                Unit
            }

            2 -> {
                val viewModel = target as DiscussionThreadViewModel
                // The coroutine is launched on viewModelScope, so it is cancelled when the view
                // model is cleared. invoke returns at once without waiting for the load to finish.
                viewModel.viewModelScope.launch(block = SeriesLoader(viewModel, null))
                Unit
            }

            3 -> {
                (target as MainActivity).mainState.value = null
                Unit
            }

            4 -> {
                val viewModel = target as ArtistDetailViewModel
                viewModel.viewModelScope.launch(block = LoadArtistSuspendLambda(viewModel, null))
                Unit
            }

            5 -> {
                (target as Card?)?.mediaUrls?.size ?: 1
            }

            6 -> {
                (target as LazyListState).firstVisibleItemScrollOffset
            }

            7 -> {
                (target as AddCardsViewModel).errorMessage.value = null
                Unit
            }

            8 -> {
                (target as LazyGridState).layoutInfo.visibleItemsInfo.firstOrNull()?.index
            }

            9 -> {
                (target as FocusManager).clearFocus(false)
                Unit
            }

            10 -> {
                val viewModel = target as UserCollectionViewModel
                // The log line is written before the launch, so it appears even if the refresh
                // coroutine is later cancelled.
                Log.d(
                    "UserCollectionViewModel",
                    "refreshData() called"
                )
                viewModel.viewModelScope.launch(block = UserCollectionRefreshCoroutine(viewModel, null))
                Unit
            }

            11 -> {
                val viewModel = target as SearchViewModel
                // update applies the copy to the latest value and retries if another writer got in
                // first. Query and results are reset together, and other fields keep their current
                // values.
                viewModel.mutableState.update { current ->
                    current.copy(query = "", results = emptyList())
                }
                Unit
            }

            12 -> {
                (target as List<*>).size
            }

            13 -> {
                (target as JournalFeedViewModel).refresh()
                Unit
            }

            14 -> {
                val viewModel = target as CommentThreadViewModel
                // Closes the options menu by setting showOptionsMenu to false through the same
                // atomic update, leaving the rest of the UI state as it is.
                viewModel.uiState.update { current ->
                    current.copy(showOptionsMenu = false)
                }
                Unit
            }

            else -> {
                val tab = FriendListTab.SEARCH
                (target as FriendViewModel).selectTab(tab)
                Unit
            }
        }
    }
}
