package session

/**
 * The discussion being edited in the discussion composer (create_discussion?editFeedId=), held
 * for the process while the composer is open; saving reads it to update that discussion.
 */
class EditSession private constructor() {
    private var feedId: String? = null

    fun getFeedId(): String? = feedId

    fun setFeedId(feedId: String?) {
        this.feedId = feedId
    }

    companion object {
        private val instance = EditSession()

        fun getInstance(): EditSession = instance
    }
}
