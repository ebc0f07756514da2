/*
 * Sorts calendar items by startedAt in ascending order with compareValues, so earlier items come
 * first and ties compare as 0.
 */
package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem

class GroupCalendarItemsStartedAtComparator: Comparator<EnhancedCalendarItem> {
    override fun compare(
        a: EnhancedCalendarItem,
        b: EnhancedCalendarItem
    ): Int {
        return compareValues(
            selectorFunction(a), selectorFunction(
                b
            )
        )
    }

    private fun selectorFunction(p: EnhancedCalendarItem) = p.startedAt
}
