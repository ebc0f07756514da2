/*
 * Holds a filter chip's label and a nullable type string.
 */
package ui.calendar.components

data class FilterChip(
    val title: String,
    val type: String?
)
