/*
 * Routes one selection callback to one of three view model flows by kind: 0 sets the collection
 * tab, 1 sets the display mode and any other value sets the filter, with the argument cast to
 * match.
 */
package ui.collection.usercollection

import ui.myuploads.UploadStatus

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TabSelectionLambda(private val viewModel: UserCollectionViewModel,private val kind: Int) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(tab: Any) {
        when (kind) {
            0 -> {
                Log.d("UserCollectionViewModel", "selectTab: $tab")
                viewModel._selectedTab.value = tab as CollectionTab

                // Uploaded cards are fetched only when that tab is opened while the list is still
                // empty, so later visits reuse the loaded list.
                if (tab == CollectionTab.UPLOADED && viewModel._uploadedCards.value.isEmpty()) {
                    viewModel.viewModelScope.launch { viewModel.loadUploadedCards() }
                }
            }
            1 -> {
                viewModel._cardsTab.value = tab as DisplayMode
            }
            else -> {
                viewModel._filter.value = tab as UploadStatus
            }
        }
    }
}
