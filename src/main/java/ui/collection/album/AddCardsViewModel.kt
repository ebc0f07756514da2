/*
 * Lists the user's collection cards that are not yet in a given album, tracks which of them the
 * user has selected, and adds the selected ones to that album on the remote service. State is
 * exposed as read-only StateFlows backed by private MutableStateFlows, so only this class changes
 * it. loadAvailableCards should run before addSelectedCardsToAlbum, because the returned cards are
 * taken from the current available list.
 */
package ui.collection.album

import android.util.Log
import androidx.lifecycle.ViewModel
import com.zalrivel.zalrivel.data.UserCollectionManager
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.domain.model.Card
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for adding cards to an album
 */
class AddCardsViewModel : ViewModel() {

    /**
     * Remote calls for reading and writing album contents go through this instance.
     */
    private val supabaseService = SupabaseService()
    /**
     * Shared collection source; only its current value is read, with no subscription.
     */
    private val collectionManager = UserCollectionManager.getInstance()

    private val _availableCards = MutableStateFlow<List<Card>>(emptyList())
    val availableCardsFlow: StateFlow<List<Card>> = _availableCards.asStateFlow()

    private val _selectedCardIds = MutableStateFlow<Set<String>>(emptySet())
    val selectedCardIdsFlow: StateFlow<Set<String>> = _selectedCardIds.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _isAdding = MutableStateFlow(false)
    val isAddingFlow: StateFlow<Boolean> = _isAdding.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessageFlow: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * Load cards from user's collection that are not already in the album
     */
    suspend fun loadAvailableCards(albumId: String) {
        _isLoading.value = true
        _errorMessage.value = null

        try {
            // Get all cards from user's collection
            val collectionCards = collectionManager.collectionCards.value

            // Get cards already in the album
            val albumCards = supabaseService.fetchAlbumCards(albumId)
            // Set of ids so the filter below is a membership check; for example album ids {a, b}
            // and collection [a, c, d] leave [c, d].
            val albumCardIds = albumCards.map { it.id }.toSet()

            // Filter out cards already in the album
            _availableCards.value = collectionCards.filter { it.id !in albumCardIds }

            // Errors below keep the previous available list and only set a user-facing message.
            Log.d(TAG, "Loaded ${_availableCards.value.size} available cards")
        } catch (e: Exception) {
            Log.e(TAG, "Error loading available cards", e)
            _errorMessage.value = "載入小卡失敗"
        } finally {
            // Runs on success and failure, so the loading flag never stays true after the call
            // ends.
            _isLoading.value = false
        }
    }

    /**
     * Add selected cards to album
     * @return List of added cards, or null if failed
     */
    suspend fun addSelectedCardsToAlbum(albumId: String): List<Card>? {
        _isAdding.value = true
        _errorMessage.value = null

        return try {
            // Snapshot of the selection taken once, so toggles during the network calls do not
            // change this run.
            val selectedIds = _selectedCardIds.value.toList()

            // Calls run one at a time in order; an exception stops the loop, so later ids are not
            // sent, and the method returns null.
            selectedIds.forEach { cardId ->
                supabaseService.addCardToAlbum(albumId, cardId)
            }

            // Result holds only selected ids present in the available list, e.g. selected {a, x}
            // with available [a, c] returns [a]; the selection itself is left unchanged.
            val addedCards = _availableCards.value.filter { it.id in selectedIds }
            Log.d(TAG, "Added ${addedCards.size} cards to album")
            addedCards
        } catch (e: Exception) {
            Log.e(TAG, "Error adding cards to album", e)
            _errorMessage.value = "新增小卡失敗"
            null
        } finally {
            _isAdding.value = false
        }
    }

    fun toggleCardSelection(cardId: String) {
        // Builds a new set rather than mutating, so the StateFlow sees a changed value and emits:
        // {a} toggling a gives {}, toggling b gives {a, b}.
        _selectedCardIds.value = _selectedCardIds.value.let { if (cardId in it) it - cardId else it + cardId }
    }

    fun clearSelection() {
        _selectedCardIds.value = emptySet()
    }

    fun clearMessage() {
        _errorMessage.value = null
    }

    companion object {
        private const val TAG = "AddCardsViewModel"
    }
}
