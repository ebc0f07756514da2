/*
 * Runs one of fifteen small callbacks picked by an integer case, against a captured object, so
 * that a single function type can serve DataStore edits, navigation options, permission results,
 * selection toggles, Compose effects and state updates. Each call casts the captured target and
 * the argument to the types its case expects, so a mismatched pair fails with a
 * ClassCastException. Nothing is shared between calls beyond the two fields fixed at construction.
 * Most cases return Unit, but case 0 returns null, and cases 10, 12, 13 and the fallback return
 * the value they build.
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptionsBuilder
import app.collection.PermissionRequestHandler
import app.data.DataStoreConfig
import app.deeplink.DeepLinkHandler
import app.discussion.JournalFeedViewModel
import app.discussion.JournalUiState
import app.discussion.mode.ActionButtonItem
import app.ui.imagesearch.ImageSearchController
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import io.github.jan.supabase.postgrest.executor.RestRequestExecutor
import io.github.jan.supabase.postgrest.request.PostgrestRequest
import io.ktor.client.request.HttpRequestBuilder
import java.util.UUID
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.calendar.UploadEventActivityViewModel
import ui.collection.album.AddCardsViewModel
import ui.collection.post.CollectionPostCreationViewModel
import ui.feed.LikeState
import ui.settings.AccountDeletionViewModel

/**
 * Single-argument callback that runs one of several actions, chosen by [caseIndex],
 * against the captured [target].
 */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Suppression is needed because casts to generic types such as Preferences.Key<Set<String>>,
     * List<Uri> and the function type cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Any index outside 0 to 14 falls through to the final branch, which builds the DataStore
        // migration list.
        return when (caseIndex) {
            0 -> {
                // Keep only today's entry in every set that still contains it, drop the other sets,
                // and store how many sets were kept.
                val selectionMap = input as MutablePreferences
                val tracker = target as ErrorTextContent
                // Example: sets {A, today} and {B} become {today} and nothing, giving a count of
                // 1; if no set holds today's key, the count key is removed rather than stored as
                // 0.
                var selectionSize = 0L
                for ((key, value) in selectionMap.asMap().entries) {
                    if (value is Set<*>) {
                        val selectionKey = key as Preferences.Key<Set<String>>
                        val set: Set<*> = value
                        val selectionId = tracker.dayKey(System.currentTimeMillis())
                        if (set.contains(selectionId)) {
                            selectionMap[selectionKey] = java.util.Set.of(selectionId)
                            selectionSize++
                        } else {
                            selectionMap.remove(selectionKey)
                        }
                    }
                }
                val sizeKey = ErrorTextContent.countKey
                if (selectionSize == 0L) {
                    selectionMap.remove(sizeKey)
                } else {
                    selectionMap[sizeKey] = selectionSize
                }
                null
            }
            1 -> {
                val u = input as Boolean
                val vm = target as AccountDeletionViewModel
                // Launched in viewModelScope, so invoke returns at once and the work is cancelled
                // with the view model.
                vm.viewModelScope.launch { vm.setConfirmation(u) }
                Unit
            }
            2 -> {
                val options = input as NavOptionsBuilder
                // Pops back to the graph's start destination and saves the popped state; with
                // launchSingleTop and restoreState, reselecting a destination reuses the top copy
                // and brings back its saved state.
                options.popUpTo((target as DeepLinkHandler).navController.graph.startDestinationId) {
                    saveState = true
                }
                options.launchSingleTop = true
                options.restoreState = true
                Unit
            }
            3 -> {
                val granted = input as Boolean
                val handler = target as PermissionRequestHandler
                if (granted) {
                    handler.permissionGranted = true
                    handler.scope.launch { handler.onPermissionGranted() }
                } else {
                    handler.onPermissionDenied()
                }
                // Cleared in both branches, after the grant or denial has been handled.
                handler.requestPending.value = false
                Unit
            }
            4 -> {
                val resolve = target as (UUID, Any?) -> Any?
                val item = input as EnhancedCalendarItem
                // UUID.fromString throws on a malformed id; that, or any exception from the
                // callback, is logged instead of crashing the screen.
                try {
                    resolve.invoke(UUID.fromString(item.id), item.type)
                } catch (e: Exception) {
                    Log.e("CalendarScreen", "Invalid UUID: ${item.id}", e)
                }
                Unit
            }
            5 -> {
                val set = input as Set<String>
                val vm = target as UploadEventActivityViewModel
                // update retries the copy until it lands on an unchanged value, so concurrent
                // updates are not lost.
                vm.uiState.update { it.copy(selectedItems = set) }
                Unit
            }
            6 -> {
                val u = (input as Float)
                (target as MutableFloatState).floatValue = u
                Unit
            }
            7 -> {
                val card = input as Card
                val uuid = card.id
                val vm = target as AddCardsViewModel
                // Copied into a new set so the assigned value differs from the old one; mutating
                // the current set in place would leave nothing for the state holder to detect.
                val currentSelected = vm.selectedCardIds.value.toMutableSet()
                if (currentSelected.contains(uuid)) {
                    currentSelected.remove(uuid)
                } else {
                    currentSelected.add(uuid)
                }
                vm.selectedCardIds.value = currentSelected
                Unit
            }
            8 -> {
                (target as ContentDrawScope).drawContent()
                Unit
            }
            9 -> {
                // A null result is ignored and processImage is not called.
                val bytes = input as ByteArray?
                if (bytes != null) {
                    (target as ImageSearchController).processImage(bytes)
                }
                Unit
            }
            10 -> {
                // Registers shutdown on dispose, so the executor stops accepting work when the
                // effect leaves composition.
                val vm = target as ExecutorService
                (input as DisposableEffectScope).onDispose { vm.shutdown() }
            }
            11 -> {
                val list = input as List<*>
                if (list.isNotEmpty()) {
                    val vm = target as CollectionPostCreationViewModel
                    vm.uiState.update { state ->
                        val remaining = 5 - state.selectedPhotos.size
                        val newPhotos = list.take(remaining) as List<Uri>
                        val errorMessage = if (list.size > remaining) "最多只能選擇 5 張照片" else null
                        state.copy(selectedPhotos = state.selectedPhotos + newPhotos, error = errorMessage)
                    }
                }
                Unit
            }
            12 -> {
                RestRequestExecutor.a(target as PostgrestRequest, input as HttpRequestBuilder)
            }
            13 -> {
                val current = input as LikeState
                val update = target as Pair<*, *>
                // The pair's first value becomes the liked flag and its second the like count,
                // narrowed to Int; loading is cleared.
                current.copy(isLiked = update.first as Boolean, likesCount = (update.second as Number).toInt(), isLoading = false)
            }
            14 -> {
                val adapter = input as ActionButtonItem
                val vm = target as JournalFeedViewModel
                // The mode changes only when the given item is a different instance from the
                // current mode, compared by identity.
                if (adapter !== (vm.uiState.value as JournalUiState).mode) {
                    vm.viewModelScope.launch { vm.changeMode(adapter) }
                }
                Unit
            }
            else -> {
                // Builds a one-item migration list that imports the SharedPreferences file named
                // by the config into DataStore.
                val context = input as Context
                val fileName = (target as DataStoreConfig).name
                listOf(SharedPreferencesMigration(context, fileName))
            }
        }
    }
}
