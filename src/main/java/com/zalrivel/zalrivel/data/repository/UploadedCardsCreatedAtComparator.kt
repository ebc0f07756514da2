/*
 * Orders card responses by created_at descending, newest first, by swapping the compared
 * arguments.
 */
package com.zalrivel.zalrivel.data.repository

class UploadedCardsCreatedAtComparator : Comparator<CardResponse> {
    override fun compare(a: CardResponse, b: CardResponse): Int {
        // Most recent first
        return compareValues(b.created_at, a.created_at)
    }
}
