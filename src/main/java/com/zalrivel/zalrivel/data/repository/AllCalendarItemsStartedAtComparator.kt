/*
 * Orders calendar items ascending by startedAt through compareValues, so an earlier start sorts
 * first and equal start times compare as 0.
 */
package com.zalrivel.zalrivel.data.repository

import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem

class AllCalendarItemsStartedAtComparator: Comparator<EnhancedCalendarItem> {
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
