/*
 * Dispatches a two-argument call to one of four behaviours, chosen by the kind fixed at
 * construction. It reuses the untyped slots first, second and third for whatever that behaviour
 * needs. Kind 0 launches a coroutine on an event detail view model. Kind 1 writes two float states
 * and applies their clamped sum. Kind 2 updates a feed view model from search results, and any
 * other kind opens an item. Each branch casts its slots and arguments to the types it expects, so
 * if a kind is paired with the wrong slot contents, the call fails with a ClassCastException.
 */
package ui.calendar

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.zalrivel.zalrivel.domain.model.Feed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.feed.FeedViewModel
import ui.feed.SearchViewModel
import ui.list.ItemListViewModel
import ui.navigation.OpenItemTask

// One of several two-argument callbacks, selected by kind.
@Suppress("UNCHECKED_CAST")
class CalendarCallbacks : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors; it decides which branch of invoke runs on every call.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: MutableState<Float>, second: MutableState<Float>, third: MutableState<B.l_2?>) {
        // Always selects kind 1, whose branch expects exactly these three state holders.
        kind = 1
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val reason = p1 as String
                val details = p2 as String
                // The Context comes from third and the state holder from first, as passed to the
                // four-argument constructor.
                val stateCallback = DialogStateCallback(third as Context, first as MutableState<Any?>, 0)
                val contextCallback = ReportDialogContent(third, 0)
                val viewModel = second as EventDetailViewModel
                // The job runs in the view model's own scope, so it is cancelled when that view
                // model is cleared; invoke returns Unit at once without waiting for it.
                viewModel.viewModelScope.launch(
                    block = LinkPreviewCardContent(viewModel, contextCallback, reason, details, stateCallback, null)
                        as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            1 -> {
                val firstValue = p1 as Float
                val secondValue = p2 as Float
                (first as MutableState<Float>).value = firstValue
                (second as MutableState<Float>).value = secondValue
                // The sum is clamped to 1..10, so 3.5 and 8 give 10, and 0.2 and 0.3 give 1;
                // nothing is applied while the third state holds null.
                val newZoom = (secondValue + firstValue).coerceIn(1f, 10f)
                (third as MutableState<B.l_2?>).value?.a()?.C(newZoom)
                Unit
            }
            2 -> {
                val feedId = p1 as String
                val feedList = p2 as List<String>
                val scrollAnimationDuration = (third as SearchViewModel).feeds
                val scrollAnimationDuration1 = second
                // If no feed in the search results has this id, journalFeed is set to null.
                val feed = scrollAnimationDuration.find { it -> it.id == feedId }
                val feedViewModel = (scrollAnimationDuration1 as FeedViewModel)
                feedViewModel.journalFeed = feed
                val relatedFeeds = mutableListOf<Feed>()
                // Related feeds keep the order of feedList; unknown ids are skipped and repeated
                // ids are added again.
                feedList.forEach { id ->
                    scrollAnimationDuration.find { it.id == id }?.let { relatedFeeds.add(it) }
                }
                feedViewModel.relatedFeeds = relatedFeeds
                (first as (String) -> Unit).invoke(feedId)
                Unit
            }
            else -> {
                // Reached for every kind other than 0, 1 and 2.
                val itemId = p1 as String
                val isChecked = p2 as Boolean
                (second as ItemListViewModel).onItemClicked()
                val navController = first as NavController
                (third as CoroutineScope).launch(
                    block = OpenItemTask(isChecked, navController, itemId, null) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
        }
    }

    /**
     * Arguments are stored in the order second, third, first; the caller picks kind, and it must
     * match what those slots hold.
     */
    constructor(viewModel: ViewModel, third: Any?, first: Any?, kind: Int) {
        this.kind = kind
        this.second = viewModel
        this.third = third
        this.first = first
    }
}
