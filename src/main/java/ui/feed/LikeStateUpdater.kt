/*
 * Works as a state-transform function. Updating feed x with false, 4 yields x, unliked, 4 likes,
 * with the other fields unchanged.
 */
package ui.feed

// 更新按讚狀態與數量，保留處理中標記與更新時間
class LikeStateUpdater(
    private val isLiked: Boolean,
    private val likeCount: Int
) : (FeedLikeState) -> FeedLikeState {
    override fun invoke(currentState: FeedLikeState): FeedLikeState =
        currentState.copy(
            isLiked = isLiked,
            likeCount = likeCount
        )
}
