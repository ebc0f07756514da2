/*
 * Discards the incoming state entirely. The result always has isProcessing false and the
 * invocation time as lastUpdateTime.
 */
package ui.feed

// 以新建立的 FeedLikeState 取代目前狀態
class LikeStateCreator(
    private val feedId: String,
    private val likeCount: Int,
    private val isLiked: Boolean
) : (FeedLikeState) -> FeedLikeState {
    override fun invoke(currentState: FeedLikeState): FeedLikeState =
        FeedLikeState(feedId, likeCount, isLiked)
}
