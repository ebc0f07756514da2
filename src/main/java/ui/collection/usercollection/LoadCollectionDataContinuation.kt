/*
 * Asks the view model's collection manager to load its data and logs the outcome; exceptions are
 * caught so the caller carries on.
 */
package ui.collection.usercollection

import android.util.Log

class LoadCollectionDataContinuation(
    private val viewModel: UserCollectionViewModel,
) {
    suspend operator fun invoke() {
        try {
            viewModel.collectionManager.loadData()
            Log.d("UserCollectionViewModel", "Collection data loaded successfully")
        } catch (e: Exception) {
            Log.e("UserCollectionViewModel", "Error loading collection data", e)
        }
    }

}
