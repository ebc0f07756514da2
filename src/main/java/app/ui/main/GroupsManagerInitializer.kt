/*
 * On the first call, when the profile state has no groups manager, it gets one from
 * GroupSelectionViewModel.getInstance with the context and stores it. It then launches
 * CollectRecommendationsCoroutine in the view model's scope. Later calls do nothing, because the
 * field is no longer null.
 */
package app.ui.main

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.groups.GroupSelectionViewModel
import app.ui.collection.collectRecommendations
import app.ui.collection.ProfileState
import kotlinx.coroutines.launch

class GroupsManagerInitializer(
    private val viewModel: ProfileState,
    private val context: Context
) {
    suspend fun initialize() {
        if (viewModel.groupsManager == null) {
            val gm = GroupSelectionViewModel.getInstance(context)
            viewModel.groupsManager = gm
            viewModel.viewModelScope.launch {
                viewModel.collectRecommendations(gm)
            }
            Log.d("CollectionViewModel", "GroupsManager initialized with context")
        }
    }
}
