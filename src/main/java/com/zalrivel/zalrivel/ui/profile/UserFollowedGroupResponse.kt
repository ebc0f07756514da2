package com.zalrivel.zalrivel.ui.profile

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * User followed group response
 */
@Serializable
data class UserFollowedGroupResponse(
    @SerialName("user_id")
    val userId: String,
    @SerialName("group_id")
    val groupId: String
)
