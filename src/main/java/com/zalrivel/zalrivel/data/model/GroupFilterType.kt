/*
 * Chooses the content scope: everything, followed content only, or a single group identified by
 * UUID.
 */
package com.zalrivel.zalrivel.data.model

import java.util.UUID

sealed class GroupFilterType {

    object AllContent : GroupFilterType()
    object FollowedOnly : GroupFilterType()
    data class SpecificGroup(val groupId: UUID) : GroupFilterType()

}
