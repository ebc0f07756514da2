/*
 * Snapshot of one feed's like status. The secondary constructor starts it idle and stamps the
 * current time.
 */
package ui.feed

import java.util.Date

data class FeedLikeState(
    val feedId: String,
    val isLiked: Boolean,
    val likeCount: Int,
    val isProcessing: Boolean,
    val lastUpdateTime: Date
) {
    // 建立新的狀態，未在處理中，更新時間為現在
    constructor(feedId: String, likeCount: Int, isLiked: Boolean) :
        this(feedId, isLiked, likeCount, false, Date())
}
