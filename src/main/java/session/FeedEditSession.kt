package session

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The journal being edited in the journal composer (edit_journal/{id}, create_journal?editFeedId=),
 * held for the process while the composer is open; publishing reads it to update that journal,
 * then posts the saved feed id in feedSubmitted and clears it.
 */
class FeedEditSession private constructor() {
    private var editingFeedId: String? = null
    val feedSubmitted = MutableSharedFlow<String>(extraBufferCapacity = 1)

    fun getEditingFeedId(): String? = editingFeedId

    fun setEditingFeedId(feedId: String?) {
        editingFeedId = feedId
    }

    fun clearEditing() {
        editingFeedId = null
    }

    companion object {
        private val instance = FeedEditSession()

        fun getInstance(): FeedEditSession = instance
    }
}
