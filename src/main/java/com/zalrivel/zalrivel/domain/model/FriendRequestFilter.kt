/*
 * Filter choices for the request list; displayText gives each one its Chinese label.
 */
package com.zalrivel.zalrivel.domain.model

enum class FriendRequestFilter {
    ALL,
    RECEIVED,
    SENT;

    val displayText: String
        get() = when (this) {
            ALL -> "全部"
            RECEIVED -> "收到的"
            SENT -> "已發送"
        }
}
