/*
 * Starts loading the next content by calling DiscussionActions.loadNext.
 */
package ui.feed.detail

/**
 * Helfer-klasse til at loade næste indhold
 */
class JournalLoadContinuation(private val discussionActions: DiscussionActions) {
    suspend fun run() {
        discussionActions.loadNext()
    }
}
