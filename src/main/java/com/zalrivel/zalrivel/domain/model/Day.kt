/*
 * Describes a day cell keyed by its ISO date, with factories for a normal day and an ignored one.
 */
package com.zalrivel.zalrivel.domain.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Serializable
data class Day(
    val id: String,
    @Contextual
    val date: LocalDate,
    val shortSymbol: String,
    val ignored: Boolean = false
) {
    companion object {
        /**
         * shortSymbol is the unpadded day of month, so the 5th gives "5".
         */
        fun from(date: LocalDate): Day = Day(
            id = date.format(DateTimeFormatter.ISO_LOCAL_DATE),
            date = date,
            shortSymbol = date.dayOfMonth.toString(),
            ignored = false
        )
        
        /**
         * The suffix keeps this id distinct from the normal day's id for the same date.
         */
        fun ignored(date: LocalDate): Day = Day(
            id = "${date.format(DateTimeFormatter.ISO_LOCAL_DATE)}_ignored",
            date = date,
            shortSymbol = date.dayOfMonth.toString(),
            ignored = true
        )
    }
}
