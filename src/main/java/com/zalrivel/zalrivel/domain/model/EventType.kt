/*
 * Pairs each event kind with a display label and a stored string value.
 */
package com.zalrivel.zalrivel.domain.model

enum class EventType(val displayName: String, val value: String) {
    EVENT("事件", "event"),
    ACTIVITY("聚會", "activity");

    companion object {
        /**
         * Matching is exact and case-sensitive, and any unmatched value falls back to EVENT
         * instead of throwing.
         */
        fun fromValue(value: String): EventType {
            return EventType.values().find { it.value == value } ?: EVENT
        }
    }
}
