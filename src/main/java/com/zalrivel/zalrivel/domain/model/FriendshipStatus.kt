/*
 * Relationship states between two users, each with a snake_case string value and a Chinese label.
 */
package com.zalrivel.zalrivel.domain.model

enum class FriendshipStatus(val value: String) {
    NONE("none"),
    PENDING_SENT("pending_sent"),
    PENDING_RECEIVED("pending_received"),
    FRIENDS("friends"),
    BLOCKED("blocked");

    /**
     * The when is exhaustive, so adding a constant requires adding its label here.
     */
    val displayText: String
        get() = when (this) {
            NONE -> "加好友"
            PENDING_SENT -> "已發送"
            PENDING_RECEIVED -> "回應"
            FRIENDS -> "好友"
            BLOCKED -> "已封鎖"
        }
}
