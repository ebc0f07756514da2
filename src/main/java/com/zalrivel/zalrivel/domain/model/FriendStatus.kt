/*
 * Friendship states, each carrying a lowercase string value and a Chinese display label.
 */
package com.zalrivel.zalrivel.domain.model

enum class FriendStatus(val value: String) {
    PENDING("pending"),
    ACCEPTED("accepted"),
    DECLINED("declined");

    val displayText: String
        get() = when (this) {
            PENDING -> "等待中"
            ACCEPTED -> "好友"
            DECLINED -> "已拒絕"
        }
}
