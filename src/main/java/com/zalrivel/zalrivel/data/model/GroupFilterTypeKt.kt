/*
 * Derives cache keys from a filter plus month and year, and formats UUIDs as lowercase PostgreSQL
 * array literals.
 */
@file:JvmName("GroupFilterTypeKt")

package com.zalrivel.zalrivel.data.model

import java.util.UUID

/**
 * For example, FollowedOnly with month 3 and year 25 gives "25-3-followed", and the month is not
 * zero-padded.
 */
fun GroupFilterType.generateCacheKey(month: Int, year: Int) = when (this) {
    is GroupFilterType.AllContent -> "$year-$month-all"
    is GroupFilterType.FollowedOnly -> "$year-$month-followed"
    is GroupFilterType.SpecificGroup -> "$year-$month-group-$groupId"
}

/**
 * An empty set yields "{}".
 */
fun Set<UUID>.toPostgreSQLArray(): String {
    return "{" + this.joinToString(",") { it.toString().lowercase() } + "}"
}

fun UUID.toPostgreSQLArray(): String {
    return "{${this.toString().lowercase()}}"
}
